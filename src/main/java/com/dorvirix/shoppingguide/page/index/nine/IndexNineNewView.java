package com.dorvirix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_base.mvp.MvpView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The nine tab as its presenter drives it: the top navigation, the tabs and their goods pages.
 */
public interface IndexNineNewView extends MvpView {

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    void onNetError();

    void setRetryListener();
}
