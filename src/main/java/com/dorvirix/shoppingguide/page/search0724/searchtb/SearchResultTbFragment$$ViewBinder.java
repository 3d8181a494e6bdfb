/*
 * Wires five view fields of SearchResultTbFragment to views looked up by id in the given source,
 * and sets them back to null on unbind. bind must run before the fragment uses these fields.
 */
package com.dorvirix.shoppingguide.page.search0724.searchtb;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * 为 SearchResultTbFragment 绑定和解绑视图
 */
public class SearchResultTbFragment$$ViewBinder<T extends SearchResultTbFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time if the id is missing, and puts the quoted field name
        // in the message; castView then casts the view to the field's declared type.
        target.frame_add_view1 = finder.castView((View) finder.findRequiredView(source, R.id.frame_add_view1, "field 'frame_add_view1'"), R.id.frame_add_view1, "field 'frame_add_view1'");
        target.loadStatusView = finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.orderByFilterView=finder.castView((View)finder.findRequiredView(source,R.id.search_order_by,"field 'orderByFilterView'"),R.id.search_order_by,"field 'orderByFilterView'");
        target.swipeToLoadLayout=finder.castView((View)finder.findRequiredView(source,R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'"),R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'");
        target.recyclerViewResult=finder.castView((View)finder.findRequiredView(source,R.id.swipe_target,"field 'recyclerViewResult'"),R.id.swipe_target,"field 'recyclerViewResult'");
    }

    @Override
    public void unbind(T target) {
        // With every bound field set to null, the fragment no longer holds the views after unbind.
        target.frame_add_view1 = null;
        target.loadStatusView = null;
        target.orderByFilterView=null;
        target.swipeToLoadLayout=null;
        target.recyclerViewResult=null;
    }
}
