/*
 * Binds InviteActivity's views from a layout source and wires their click handlers, then clears
 * those references on unbind. bind looks up each view by resource id through findRequiredView and
 * casts it into the matching target field, so a view missing from the layout makes bind throw
 * instead of leaving a null field. Three views get debouncing click listeners: the share view
 * calls share(), and both copy views call copyCode(). unbind nulls only the fields that bind
 * assigned.
 */
package com.dorvirix.shoppingguide.page.personal.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1428309.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recycerview = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recycerview'"), R.id.recycerview, "field 'recycerview'");
        target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
        target.tv_invite_code = finder.castView(finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'"), R.id.tv_invite_code, "field 'tv_invite_code'");
        target.load_status_view = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
        target.qr_img = finder.castView(finder.findRequiredView(source, R.id.qr_img, "field 'qr_img'"), R.id.qr_img, "field 'qr_img'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.layout_invite = finder.castView(finder.findRequiredView(source, R.id.card_invite, "field 'layout_invite'"), R.id.card_invite, "field 'layout_invite'");
        target.layout_action = finder.castView(finder.findRequiredView(source, R.id.layout_action, "field 'layout_action'"), R.id.layout_action, "field 'layout_action'");
        View view;
        // One lookup serves both as the tv_share field and as the click source, so the description
        // names both uses for the failure message.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts one
        // share rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        // The copy views are looked up only to attach listeners and no field holds them, which is
        // why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_copy, "method 'copyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCode();
            }
        });
        // A second copy view triggers the same copyCode, so either control copies the invite code.
        view = finder.findRequiredView(source, R.id.tv_copy1, "method 'copyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCode();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After these assignments the activity's view fields are null, so its code must not touch
        // them once unbind has run.
        target.recycerview = null;
        target.topBar = null;
        target.tv_invite_code = null;
        target.load_status_view = null;
        target.tv_code = null;
        target.qr_img = null;
        target.image = null;
        target.layout_invite = null;
        target.layout_action = null;
        target.tv_share = null;
    }
}
