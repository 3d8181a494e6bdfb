/*
 * Contract that the half-fare list presenter reads its host through. It exposes the goods recycler
 * and its layout manager, the swipe layout, the round bean with its display text and stat key, the
 * floating-button widgets and the host activity.
 */
package com.dorvirix.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvirix.shoppingguide.model.RushBuyRoundBean;
import com.dorvirix.shoppingguide.page.list.view.ListPageView;
import com.dorvirix.shoppingguide.widget.recycler.BetterRecyclerView;

public interface HalfFareListView extends ListPageView {
    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getStatKey();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    /**
     * The five floating-button getters may return views owned by another object; in
     * HalfFareNewGoodsListFragment they come from HalfFareNewActivity's static fields.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    Activity getHostActivity();

}
