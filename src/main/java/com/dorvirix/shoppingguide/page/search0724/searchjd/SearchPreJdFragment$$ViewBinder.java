/*
 * Connects SearchPreJdFragment's eight view fields to a view hierarchy and releases them again.
 * bind looks up each field's id in source through the ButterKnife Finder, casts the view to the
 * field's declared type and assigns it; unbind sets the same eight fields back to null. bind must
 * run before the fragment touches any of these fields, and the fields must not be used after
 * unbind.
 */
package com.dorvirix.shoppingguide.page.search0724.searchjd;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class SearchPreJdFragment$$ViewBinder<T extends com.dorvirix.shoppingguide.page.search0724.searchjd.SearchPreJdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when the id is absent from source, and its error message reports the
    // quoted field name. castView fails in the same way when the view is not of the expected
    // class, so a layout change that drops or retypes one of these views breaks binding at this
    // point.
    target.linear_search_history_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'"), R.id.linear_search_history_base, "field 'linear_search_history_base'");
    target.linear_search_clear_history = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'"), R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
    target.flowlayout_search_history = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'"), R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
    target.btn_search_history_expand = (AppCompatImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'"), R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
    target.linear_search_new_hot_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'"), R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
    target.flowlayout_search_hot = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'"), R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
    target.linear_search_banner_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'"), R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
    target.img_search_banner = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'"), R.id.img_search_banner, "field 'img_search_banner'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field stops the fragment from keeping the destroyed views alive; any field
    // added to bind needs a matching line here.
    target.linear_search_history_base = null;
    target.linear_search_clear_history = null;
    target.flowlayout_search_history = null;
    target.btn_search_history_expand = null;
    target.linear_search_new_hot_base = null;
    target.flowlayout_search_hot = null;
    target.linear_search_banner_base = null;
    target.img_search_banner = null;
  }
}
