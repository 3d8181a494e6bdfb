package com.dorvirix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

/**
 * Question detail page, hosted in GoodsDetailsCommentsActivity and created with the same tbID key
 * as the other fragments there.
 */
public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    public static String TB_ID_KEY = "tbID";
    private GoodsDetailsCommentsActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbID) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle bundle = new Bundle();
        bundle.putString(TB_ID_KEY, tbID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than GoodsDetailsCommentsActivity makes this cast throw.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // A plain MvpPresenter, since this fragment implements no contract view.
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View view) {

    }
}
