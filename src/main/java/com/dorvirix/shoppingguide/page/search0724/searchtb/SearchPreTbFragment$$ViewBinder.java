/*
 * Binds the twelve views that SearchPreTbFragment uses to its fields, and clears them again,
 * through the ButterKnife ViewBinder contract. The fragment's @Bind fields are filled by bind when
 * its layout is inflated and set back to null by unbind when the views are torn down, so between
 * those two calls every field listed here holds a view of the declared type.
 */
package com.dorvirix.shoppingguide.page.search0724.searchtb;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;

public class SearchPreTbFragment$$ViewBinder<T extends com.dorvirix.shoppingguide.page.search0724.searchtb.SearchPreTbFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its resource id with findRequiredView, so a view missing from the
   * layout makes binding fail and names the field in the message. castView then converts it to the
   * field's declared type, such as TagFlowLayout or RecyclerView. The fields are assigned
   * directly, so they must stay non-private in the fragment.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
    target.scroll_search_hot_history_rank = finder.castView(view, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
    view = finder.findRequiredView(source, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
    target.linear_search_pre_tb_example = finder.castView(view, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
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
    view = finder.findRequiredView(source, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
    target.linear_search_rank_base = finder.castView(view, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
    view = finder.findRequiredView(source, R.id.list_search_rank, "field 'list_search_rank'");
    target.list_search_rank = finder.castView(view, R.id.list_search_rank, "field 'list_search_rank'");
  }

  /**
   * Sets the same twelve fields back to null in the order bind filled them, so the fragment holds
   * no references to views of a destroyed layout; the fields must not be used after this call.
   */
  @Override
  public void unbind(T target) {
    target.scroll_search_hot_history_rank = null;
    target.linear_search_pre_tb_example = null;
    target.linear_search_history_base = null;
    target.linear_search_clear_history = null;
    target.flowlayout_search_history = null;
    target.btn_search_history_expand = null;
    target.linear_search_new_hot_base = null;
    target.flowlayout_search_hot = null;
    target.linear_search_banner_base = null;
    target.img_search_banner = null;
    target.linear_search_rank_base = null;
    target.list_search_rank = null;
  }
}
