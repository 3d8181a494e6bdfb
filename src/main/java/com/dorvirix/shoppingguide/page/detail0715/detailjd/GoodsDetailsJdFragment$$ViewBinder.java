/*
 * Binds each view field of GoodsDetailsJdFragment to its view in the layout, and clears those
 * fields again later. bind looks up every resource id in the given source and stores the view on
 * the target. unbind sets each of the same 27 fields back to null. A field added to the fragment
 * needs a matching line in both methods; otherwise it stays unbound, or keeps its view after
 * unbind.
 */
package com.dorvirix.shoppingguide.page.detail0715.detailjd;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * Generic over T, so the same binder serves GoodsDetailsJdFragment and any subclass of it. The
 * fields it writes have no access modifier in the fragment, so this class has to sit in the same
 * package to reach them.
 */
public class GoodsDetailsJdFragment$$ViewBinder<T extends GoodsDetailsJdFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up on its own, so the order of the lines has no effect on the result.
   * findRequiredView throws an exception naming the quoted field when its id is not found in
   * source, so the layout must contain every id listed here.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Fields declared as plain View are assigned with a direct cast. Fields of a narrower type
    // (LinearLayout, TextView, ImageView, BetterRecyclerView and so on) go through castView, which
    // reports a view of the wrong type using the same field description.
    target.view_title_bar_fix = (View) finder.findRequiredView(source, R.id.view_title_bar_fix, "field 'view_title_bar_fix'");
    target.relative_goods_detail_top_base = finder.castView((View) finder.findRequiredView(source, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'"), R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
    target.linearTitleBac = finder.castView((View) finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'"), R.id.linear_title_bac, "field 'linearTitleBac'");
    target.viewTitleCutLine = (View) finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
    target.linear_detail_indicator1 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'"), R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
    target.tv_detail_indicator1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'"), R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
    target.view_detail_indicator1 = (View) finder.findRequiredView(source, R.id.view_detail_indicator1, "field 'view_detail_indicator1'");
    target.linear_detail_indicator2 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'"), R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
    target.tv_detail_indicator2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'"), R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
    target.view_detail_indicator2 = (View) finder.findRequiredView(source, R.id.view_detail_indicator2, "field 'view_detail_indicator2'");
    target.linear_detail_indicator3 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'"), R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
    target.tv_detail_indicator3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'"), R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
    target.view_detail_indicator3 = (View) finder.findRequiredView(source, R.id.view_detail_indicator3, "field 'view_detail_indicator3'");
    target.v_detail_indicator3_cut = (View) finder.findRequiredView(source, R.id.v_detail_indicator3_cut, "field 'v_detail_indicator3_cut'");
    target.linear_detail_indicator4 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'"), R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
    target.tv_detail_indicator4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'"), R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
    target.view_detail_indicator4 = (View) finder.findRequiredView(source, R.id.view_detail_indicator4, "field 'view_detail_indicator4'");
    target.relative_title_back = finder.castView((View) finder.findRequiredView(source, R.id.relative_title_back, "field 'relative_title_back'"), R.id.relative_title_back, "field 'relative_title_back'");
    target.viewTitleLeftBac = (View) finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
    target.imageTitleLeft = finder.castView((View) finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'"), R.id.image_title_left, "field 'imageTitleLeft'");
    target.relative_title_more = finder.castView((View) finder.findRequiredView(source, R.id.relative_title_more, "field 'relative_title_more'"), R.id.relative_title_more, "field 'relative_title_more'");
    target.viewTitleRightBac = (View) finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
    target.imageTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'"), R.id.image_title_right, "field 'imageTitleRight'");
    target.recycler_goods_detail = finder.castView((View) finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'"), R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
    target.linearFloatBtnToTop = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
    target.v_detail_indicator3_cut2 = (View) finder.findRequiredView(source, R.id.v_detail_indicator3_cut2, "field 'v_detail_indicator3_cut2'");
    target.detailFgContent = finder.castView((View) finder.findRequiredView(source, R.id.detail_fg_content, "field 'detailFgContent'"), R.id.detail_fg_content, "field 'detailFgContent'");
  }

  /**
   * Drops every reference that bind set, so the fragment holds no views after unbinding. Reading
   * any of these fields afterwards gives null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.view_title_bar_fix = null;
    target.relative_goods_detail_top_base = null;
    target.linearTitleBac = null;
    target.viewTitleCutLine = null;
    target.linear_detail_indicator1 = null;
    target.tv_detail_indicator1 = null;
    target.view_detail_indicator1 = null;
    target.linear_detail_indicator2 = null;
    target.tv_detail_indicator2 = null;
    target.view_detail_indicator2 = null;
    target.linear_detail_indicator3 = null;
    target.tv_detail_indicator3 = null;
    target.view_detail_indicator3 = null;
    target.v_detail_indicator3_cut = null;
    target.linear_detail_indicator4 = null;
    target.tv_detail_indicator4 = null;
    target.view_detail_indicator4 = null;
    target.relative_title_back = null;
    target.viewTitleLeftBac = null;
    target.imageTitleLeft = null;
    target.relative_title_more = null;
    target.viewTitleRightBac = null;
    target.imageTitleRight = null;
    target.recycler_goods_detail = null;
    target.linearFloatBtnToTop = null;
    target.v_detail_indicator3_cut2 = null;
    target.detailFgContent = null;
  }
}
