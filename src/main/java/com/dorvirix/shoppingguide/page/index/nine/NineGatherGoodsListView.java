package com.dorvirix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_base.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A list of one tag's goods (extra "intent_tag" of getPageIntent()) as its presenter drives it.
 */
public interface NineGatherGoodsListView extends MvpView {

    Activity getHostActivity();

    CompositeDisposable getDisposable();

    RecyclerView getGoodsRecycler();

    Intent getPageIntent();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    void onNetError();

    void setRetryListener();
}
