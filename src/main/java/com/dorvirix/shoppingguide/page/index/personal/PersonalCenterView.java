/*
 * Exposes the personal center to PersonalCenterPresenterImpl: the host activity and the widgets it
 * fills or listens to. The presenter sets text and visibility through these getters, binds a
 * skeleton to the skeleton root, looks up the hot area inside the tk-tools layout, and adds module
 * views to the config-activity layout after its first child.
 */
package com.dorvirix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dorvirix.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.MvpView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The personal center page as its presenter sees it: the host and the page's widgets.
 */
public interface PersonalCenterView extends MvpView {

    /**
     * Serves as the context for starting screens, loading images and building request params.
     */
    Activity hostActivity();

    Fragment asFragment();

    NotifyingScrollView getScrollPersonal();

    ImageView getUserLogo();

    TextView getLoginRegister();

    RelativeLayout getSignBase();

    TextView getSignRemind();

    LinearLayout getSignLayout();

    LinearLayout getNotSignLayout();

    TextView getNotSignRemind();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNum();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateLastMonth();

    TextView getEstimateThisMonth();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    /**
     * The presenter binds its skeleton screen to this view while the config loads.
     */
    LinearLayout getSkeletonRoot();

    /**
     * Besides its grid, this layout also holds the hot_proxy_area view, which the presenter finds
     * inside it.
     */
    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();
}
