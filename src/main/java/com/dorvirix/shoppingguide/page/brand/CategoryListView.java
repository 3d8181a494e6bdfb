/*
 * Contract a brand category page implements for whoever drives it: the host activity, the goods
 * list, the refresh layout, the background picture and brand list, plus the page's id, name, two
 * params, url and stat source.
 */
package com.dorvirix.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvirix.shoppingguide.page.list.view.ListPageView;
import com.dorvirix.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * A brand category's page: its brands over its background picture, and its goods list.
 */
public interface CategoryListView extends ListPageView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    int getPageId();

    String getPageName();

    String getPageParam1();

    String getPageParam2();

    String getFromStat();

    ImageView getImgBrandBac();

    RecyclerView getRecyclerBrandBac();

    SwipeToLoadLayout getSwipeToLoadLayout();

    String getPageUrl();
}
