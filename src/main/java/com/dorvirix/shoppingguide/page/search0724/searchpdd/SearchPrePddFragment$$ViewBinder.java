/*
 * Binds the eight search-panel views of SearchPrePddFragment to its fields by resource id and
 * clears them again. bind looks each view up in source and casts it to the field's type, and
 * unbind sets the same eight fields to null, so the two lists must stay in step whenever a bound
 * field is added or removed.
 */
package com.dorvirix.shoppingguide.page.search0724.searchpdd;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;

public class SearchPrePddFragment$$ViewBinder<T extends SearchPrePddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the inflated
    // layout, so every id here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'");
    target.linear_search_history_base = finder.castView(view, R.id.linear_search_history_base, "field 'linear_search_history_base'");
    view = finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
    target.linear_search_clear_history = finder.castView(view, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
    view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
    target.flowlayout_search_history = finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
    view = finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
    target.btn_search_history_expand = finder.castView(view, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
    view = finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
    target.linear_search_new_hot_base = finder.castView(view, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
    view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
    target.flowlayout_search_hot = finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
    view = finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
    target.linear_search_banner_base = finder.castView(view, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
    view = finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'");
    target.img_search_banner = finder.castView(view, R.id.img_search_banner, "field 'img_search_banner'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree; any code touching
    // these fields after unbind sees null.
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
