package com.dorvirix.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvirix.shoppingguide.base.BaseFgActivity;
import com.dorvirix.shoppingguide.page.list.view.ListPageView;
import com.dorvirix.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The brand column page, as its presenter fills it: the categories become the tabs and pages.
 */
public interface BrandView extends ListPageView {

    void closePage();

    BaseFgActivity getActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
