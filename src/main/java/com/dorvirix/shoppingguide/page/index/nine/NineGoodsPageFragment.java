package com.dorvirix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.nine.presenter.INineGatherGoodsListPresenter;
import com.dorvirix.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A tab page of the nine tab: its tag's goods, loaded the first time the page shows. The pull to
 * refresh and the float buttons are the nine tab's.
 */
public class NineGoodsPageFragment extends BaseFragment implements NineGatherGoodsListView {

    private final CompositeDisposable disposable = new CompositeDisposable();
    private LoadStatusView loadStatusView;
    private RecyclerView recyclerGoodsList;
    private INineGatherGoodsListPresenter presenter;

    public static NineGoodsPageFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_tag", tag);
        NineGoodsPageFragment fragment = new NineGoodsPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_page, container, false);
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        recyclerGoodsList = rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    protected void initView() {
        setRetryListener();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared && recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }

    @Override
    public void onDestroyView() {
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getPageIntent() {
        return new Intent().putExtras(getArguments());
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return IndexNineNewFragment.swipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexNineNewFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexNineNewFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadStatusView.showContent();
    }

    @Override
    public void onError(Throwable throwable) {
        loadStatusView.showError();
    }

    @Override
    public void onNetError() {
        loadStatusView.showNetError();
    }

    @Override
    public void setRetryListener() {
        loadStatusView.setRetryClickListener(v -> presenter.loadData(70002));
    }
}
