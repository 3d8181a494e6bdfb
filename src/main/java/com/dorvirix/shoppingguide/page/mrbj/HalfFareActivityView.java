package com.dorvirix.shoppingguide.page.mrbj;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.dorvirix.shoppingguide.base.BaseFgActivity;
import com.dorvirix.shoppingguide.page.list.view.ListPageView;
import com.dorvirix.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The half-price page, as its presenter fills it: the rounds of the day become the tabs and pages.
 */
public interface HalfFareActivityView extends ListPageView {

    void closePage();

    BaseFgActivity getBaseActivity();

    Intent getStartIntent();

    RelativeLayout getTabBackLayout();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();
}
