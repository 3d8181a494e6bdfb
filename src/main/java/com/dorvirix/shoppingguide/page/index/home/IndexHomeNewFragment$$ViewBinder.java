/*
 * Connects each view field of the home fragment to a view in an inflated layout, and later drops
 * those references. bind looks up every view by its resource id in the given source, casts it to
 * the field's declared type and stores it on the target. unbind sets the same fields back to null,
 * so the fragment keeps no views once its layout is torn down. The two methods cover the same
 * fields, so a new bound field needs both a lookup in bind and a null assignment in unbind. bind
 * must run on an inflated layout before the fragment reads any of these fields.
 */
package com.dorvirix.shoppingguide.page.index.home;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.widget.HackyViewPager;
import com.dorvirix.shoppingguide.widget.HomeLoginTipView;
import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * The binder is generic over the fragment type, so a subclass of the home fragment can reuse the
 * same lookups. It writes the fragment's fields directly, and those fields have package access,
 * which is why the binder sits in the same package.
 */
public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of lines calls findRequiredView and then castView. findRequiredView fails with
        // an exception carrying the given field description when the id is absent from source.
        // castView casts the found view to the field's type and fails with the same description on
        // a mismatch. One missing or mistyped view aborts the whole bind: fields assigned before
        // it stay set and the rest stay untouched.
        View view;
        // A single local holds each looked-up view in turn, and its value only matters until the
        // assignment that follows it.
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
        target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
        view = finder.findRequiredView(source, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
        target.linear_index_home_search_base = finder.castView(view, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
        view = finder.findRequiredView(source, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
        target.tv_index_home_search_recommend = finder.castView(view, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
        view = finder.findRequiredView(source, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
        target.relative_index_home_sign_base = finder.castView(view, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
        target.linear_index_home_not_sign_base = finder.castView(view, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
        view = finder.findRequiredView(source, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
        target.img_index_home_not_sign_pic = finder.castView(view, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
        view = finder.findRequiredView(source, R.id.img_index_home_not_sign_pic2, "field 'img_index_home_not_sign_pic2'");
        target.img_index_home_not_sign_pic2 = finder.castView(view, R.id.img_index_home_not_sign_pic2, "field 'img_index_home_not_sign_pic2'");
        view = finder.findRequiredView(source, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
        target.tv_index_home_not_sign_remind = finder.castView(view, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
        view = finder.findRequiredView(source, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
        target.linear_index_home_sign_base = finder.castView(view, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
        view = finder.findRequiredView(source, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
        target.gf_index_home_sign_pic = finder.castView(view, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
        // This field is declared as a plain View, so the found view is stored without a cast. The
        // message dot and the popup close view further down are handled the same way.
        view = finder.findRequiredView(source, R.id.layout_title_style4_base, "field 'layoutTitleStyle4Base'");
        target.layoutTitleStyle4Base = view;
        view = finder.findRequiredView(source, R.id.search_edit_border_layout, "field 'search_edit_border_layout'");
        target.search_edit_border_layout = finder.castView(view, R.id.search_edit_border_layout, "field 'search_edit_border_layout'");
        view = finder.findRequiredView(source, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
        target.linear_index_home_msg_base = finder.castView(view, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
        view = finder.findRequiredView(source, R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
        target.v_index_home_msg_point = view;
        view = finder.findRequiredView(source, R.id.linear_index_home_msg_base2, "field 'linear_index_home_msg_base2'");
        target.linear_index_home_msg_base2 = finder.castView(view, R.id.linear_index_home_msg_base2, "field 'linear_index_home_msg_base2'");
        view = finder.findRequiredView(source, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
        target.index_home_strategy_base = finder.castView(view, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
        target.linear_index_home_strategy_btn = finder.castView(view, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
        view = finder.findRequiredView(source, R.id.index_home_category_root, "field 'index_home_category_root'");
        target.index_home_category_root = finder.castView(view, R.id.index_home_category_root, "field 'index_home_category_root'");
        view = finder.findRequiredView(source, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
        target.frame_index_home_tab_base = finder.castView(view, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
        // Here the id and the field name differ: the view with id index_home_search_base is stored
        // in indexHomeNewTopBase. The description string uses the field name, so error messages
        // point at the field rather than the id.
        view = finder.findRequiredView(source, R.id.index_home_search_base, "field 'indexHomeNewTopBase'");
        target.indexHomeNewTopBase = finder.castView(view, R.id.index_home_search_base, "field 'indexHomeNewTopBase'");
        view = finder.findRequiredView(source, R.id.index_home_new_sub_base, "field 'index_home_new_sub_base'");
        target.index_home_new_sub_base = finder.castView(view, R.id.index_home_new_sub_base, "field 'index_home_new_sub_base'");
        // The pager is cast to the custom pager type declared on the fragment, and the fragment
        // hands that typed reference to its presenter.
        view = finder.findRequiredView(source, R.id.index_home_view_pager, "field 'indexHomeViewPager'");
        target.indexHomeViewPager = finder.castView(view, R.id.index_home_view_pager, "field 'indexHomeViewPager'");
        view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
        view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
        view = finder.findRequiredView(source, R.id.login_tip_view, "field 'homeLoginTipView'");
        target.homeLoginTipView = finder.castView(view, R.id.login_tip_view, "field 'homeLoginTipView'");
        view = finder.findRequiredView(source, R.id.linear_index_home_category_pick_remind, "field 'linearIndexHomeCategoryPickRemind'");
        target.linearIndexHomeCategoryPickRemind = finder.castView(view, R.id.linear_index_home_category_pick_remind, "field 'linearIndexHomeCategoryPickRemind'");
        view = finder.findRequiredView(source, R.id.img_index_home_category_pick_pic, "field 'imgIndexHomeDeploy'");
        target.imgIndexHomeDeploy = finder.castView(view, R.id.img_index_home_category_pick_pic, "field 'imgIndexHomeDeploy'");
        view = finder.findRequiredView(source, R.id.index_home_category_pop_base, "field 'linearIndexHomePopBase'");
        target.linearIndexHomePopBase = finder.castView(view, R.id.index_home_category_pop_base, "field 'linearIndexHomePopBase'");
        view = finder.findRequiredView(source, R.id.index_home_grid_pop_category, "field 'gidViewIndexHomePop'");
        target.gidViewIndexHomePop = finder.castView(view, R.id.index_home_grid_pop_category, "field 'gidViewIndexHomePop'");
        view = finder.findRequiredView(source, R.id.index_home_v_pop_close, "field 'viewIndexHomePopClose'");
        target.viewIndexHomePopClose = view;
    }

    /**
     * Clears the same fields that bind sets, in the same order, so the fragment stops holding
     * views of a destroyed layout. The fragment's static view references are not touched here; the
     * fragment nulls those itself in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.load_status_view = null;
        target.linear_index_home_search_base = null;
        target.tv_index_home_search_recommend = null;
        target.relative_index_home_sign_base = null;
        target.linear_index_home_not_sign_base = null;
        target.img_index_home_not_sign_pic = null;
        target.img_index_home_not_sign_pic2 = null;
        target.tv_index_home_not_sign_remind = null;
        target.linear_index_home_sign_base = null;
        target.gf_index_home_sign_pic = null;
        target.layoutTitleStyle4Base = null;
        target.search_edit_border_layout = null;
        target.linear_index_home_msg_base = null;
        target.v_index_home_msg_point = null;
        target.linear_index_home_msg_base2 = null;
        target.index_home_strategy_base = null;
        target.linear_index_home_strategy_btn = null;
        target.index_home_category_root = null;
        target.frame_index_home_tab_base = null;
        target.indexHomeNewTopBase = null;
        target.index_home_new_sub_base = null;
        target.indexHomeViewPager = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.homeLoginTipView = null;
        target.linearIndexHomeCategoryPickRemind = null;
        target.imgIndexHomeDeploy = null;
        target.linearIndexHomePopBase = null;
        target.gidViewIndexHomePop = null;
        target.viewIndexHomePopClose = null;
    }
}
