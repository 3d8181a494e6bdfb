/*
 * Binds BrandActivity's view fields and its share click to one target. bind looks up each required
 * id in source, casts the view to the field's type and assigns it. unbind nulls the same seven
 * fields. bind must run after the layout holding these ids is in place.
 */
package com.dorvirix.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * Generic over T, so any subclass of BrandActivity reuses the same field wiring.
 */
public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source and names the field in its
        // message. castView fails the same way if the view's class does not match the field.
        target.llTitleBar = finder.castView((View)finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'"),R.id.ll_title_bar,"field 'llTitleBar'");
        target.linear_left_back = finder.castView((View)finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_brand_top_base=finder.castView((View)finder.findRequiredView(source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'"), R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
        target.loadStatusView = finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.tab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.img_top_bar = finder.castView((View) finder.findRequiredView(source, R.id.img_top_bar, "field 'img_top_bar'"), R.id.img_top_bar, "field 'img_top_bar'");

        View view;
        view = finder.findRequiredView(source, R.id.image_share, "method 'share'");
        // The debouncing listener drops further clicks until its reset is posted back to the main
        // thread, so a fast double tap starts the share flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });

    }

    @Override
    public void unbind(T target) {
        // After this, BrandActivity's load-state methods find loadStatusView null and do nothing,
        // because each of them checks it first.
        target.llTitleBar = null;
        target.linear_left_back = null;
        target.linear_brand_top_base=null;
        target.loadStatusView = null;
        target.tab = null;
        target.tv_title = null;
        target.img_top_bar = null;
    }
}
