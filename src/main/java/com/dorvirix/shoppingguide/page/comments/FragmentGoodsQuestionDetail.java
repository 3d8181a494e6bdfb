/*
 * Shows one question and all its answers, using only what newInstance put into the arguments. The
 * QuestionBean is stored as a Serializable, and initView reads it back to fill a question text
 * view and an answers text view. There is no request, so the presenter is a plain MvpPresenter.
 * The host must be a GoodsDetailsCommentsActivity.
 */
package com.dorvirix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.QuestionBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    public static String TB_ID_KEY = "tbID";
    private static final String QUESTION_KEY = "question";
    private GoodsDetailsCommentsActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbID, QuestionBean question) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle bundle = new Bundle();
        bundle.putString(TB_ID_KEY, tbID);
        bundle.putSerializable(QUESTION_KEY, question);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this fragment.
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
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View view) {
        // The arguments must come from newInstance. Without a stored question, getSerializable
        // gives null and the next line throws. Answers are joined with a blank line between them,
        // so ["A", "B"] shows as A, an empty line, then B.
        QuestionBean question = (QuestionBean) getArguments().getSerializable(QUESTION_KEY);
        ((TextView) view.findViewById(R.id.tv_question)).setText(question.getQuestion());
        ((TextView) view.findViewById(R.id.tv_answers)).setText(TextUtils.join("\n\n", question.getAnswers()));
    }
}
