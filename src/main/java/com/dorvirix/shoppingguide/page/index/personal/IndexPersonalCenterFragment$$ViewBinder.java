/*
 * Connects the personal-center fragment's view fields to the views in its layout, and later
 * releases them. ButterKnife.bind(this, view) in the fragment's onCreateView leads to bind, which
 * looks up each id under source, checks that the view exists and has the field's type, and assigns
 * it to the target's field. ButterKnife.unbind(this) in onDestroyView leads to unbind, which sets
 * the same fields back to null. Both methods list the same fields in the same order, so a new view
 * needs a line in each, plus a matching @Bind field in the fragment.
 */
package com.dorvirix.shoppingguide.page.index.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dorvirix.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The bound T extends IndexPersonalCenterFragment lets bind and unbind assign the fragment's
 * package-private fields directly. That works only because this class and the fragment share one
 * package, so those fields must not become private.
 */
public class IndexPersonalCenterFragment$$ViewBinder<T extends IndexPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object handed to ButterKnife.bind, which here is the root view returned by the
   * fragment's super.onCreateView. finder decides how ids are looked up under it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line follows the same two steps. findRequiredView fails with an exception naming the
    // quoted description if the id is absent under source, and castView fails with the same
    // description if the view is not the field's type. The description holds only the field's name
    // for those messages. The lines run top to bottom, so a failure part way leaves the earlier
    // fields assigned and the later ones untouched.
    target.linear_personal_title_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
    target.linear_personal_to_setting = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
    // The id is scroll_personal but the field is scrollPersonal. The description string follows
    // the field name, not the id, so an error message points at the Java field.
    target.scrollPersonal = (NotifyingScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
    target.img_personal_user_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
    target.tv_personal_login_register = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
    target.relative_sign_base = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_sign_base, "field 'relative_sign_base'"), R.id.relative_sign_base, "field 'relative_sign_base'");
    target.linear_personal_sign_in = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'"), R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'");
    target.tv_sign_remind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tv_sign_remind'"), R.id.tv_sign_remind, "field 'tv_sign_remind'");
    target.linear_not_sign_remind = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'"), R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'");
    target.tv_not_sign_remind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'"), R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'");
    target.linear_personal_point_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_point_info, "field 'linear_personal_point_info'"), R.id.linear_personal_point_info, "field 'linear_personal_point_info'");
    target.linear_personal_module_point_info_rules = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'"), R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'");
    target.tv_personal_module_point_info_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'"), R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'");
    target.linear_personal_module_point_info_withdraw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'"), R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'");
    target.linear_personal_module_point_info_store = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'"), R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'");
    target.tv_personal_module_point_info_estimate_this_month = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'"), R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'");
    target.tv_personal_module_point_info_estimate_last_month = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'"), R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'");
    target.linear_personal_goods_status = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'"), R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'");
    target.linear_to_my_order = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linear_to_my_order'"), R.id.linear_to_my_order, "field 'linear_to_my_order'");
    target.linear_to_collect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_collect, "field 'linear_to_collect'"), R.id.linear_to_collect, "field 'linear_to_collect'");
    target.linear_to_footprint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_footprint, "field 'linear_to_footprint'"), R.id.linear_to_footprint, "field 'linear_to_footprint'");
    target.linear_personal_center_config_act_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'"), R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
    // The cast target is SuperDraweeView, not ImageView, so the layout must declare this id with
    // that class or a subclass of it. Otherwise castView fails here during bind.
    target.img_personal_center_config_act = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'"), R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");
    target.skeleton_root = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'"), R.id.skeleton_root, "field 'skeleton_root'");
    target.linear_personal_center_tk_tools_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'"), R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'");
    // This grid and the two below are MyGridView. Their layouts get the same type check as every
    // other view, so changing a grid's class in XML means changing the field type too.
    target.grid_personal_center_tk_tools = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'"), R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'");
    target.linear_personal_center_activity_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'"), R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'");
    target.grid_personal_center_activity = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'"), R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'");
    target.linear_personal_center_tools_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'"), R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'");
    target.grid_personal_center_tools = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'"), R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'");
  }

  /**
   * Undoes bind field by field. After it runs, every getter the fragment exposes to its presenter
   * returns null until a new bind.
   */
  @Override 
  public void unbind(T target) {
    // The fields are nulled in the same order bind assigned them. A field added to bind but left
    // out here would keep its view referenced after the fragment's view is destroyed.
    target.linear_personal_title_base = null;
    target.linear_personal_to_setting = null;
    target.scrollPersonal = null;
    target.img_personal_user_logo = null;
    target.tv_personal_login_register = null;
    target.relative_sign_base = null;
    target.linear_personal_sign_in = null;
    target.tv_sign_remind = null;
    target.linear_not_sign_remind = null;
    target.tv_not_sign_remind = null;
    target.linear_personal_point_info = null;
    target.linear_personal_module_point_info_rules = null;
    target.tv_personal_module_point_info_num = null;
    target.linear_personal_module_point_info_withdraw = null;
    target.linear_personal_module_point_info_store = null;
    target.tv_personal_module_point_info_estimate_this_month = null;
    target.tv_personal_module_point_info_estimate_last_month = null;
    target.linear_personal_goods_status = null;
    target.linear_to_my_order = null;
    target.linear_to_collect = null;
    target.linear_to_footprint = null;
    target.linear_personal_center_config_act_base = null;
    target.img_personal_center_config_act = null;
    target.skeleton_root = null;
    target.linear_personal_center_tk_tools_base = null;
    target.grid_personal_center_tk_tools = null;
    target.linear_personal_center_activity_base = null;
    target.grid_personal_center_activity = null;
    target.linear_personal_center_tools_base = null;
    target.grid_personal_center_tools = null;
  }
}
