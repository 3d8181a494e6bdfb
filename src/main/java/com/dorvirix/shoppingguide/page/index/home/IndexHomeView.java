package com.dorvirix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvirix.shoppingguide.widget.HackyViewPager;
import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.mvp.MvpView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The home screen as IndexHomePresenter sees it: the presenter fills the views it hands out.
 */
public interface IndexHomeView extends MvpView {

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getTitleStyle4Base();

    View getNotSignButton();

    LinearLayout getTopBase();

    LinearLayout getSubBase();

    RelativeLayout getCategoryRoot();

    LinearLayout getSearchBorderLayout();

    LinearLayout getMessageBase();

    View getMessagePoint();

    LinearLayout getStrategyBase();

    LinearLayout getStrategyButton();

    Activity getViewActivity();

    Fragment getViewFragment();

    LinearLayout getHeaderBase();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getPopupGrid();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseButton();

    SuperDraweeView getFloatImage();

    LoadStatusView getLoadStatusView();
}
