/*
 * Connects JigsawPuzzleStyle4View's root layout and its four image views to their views in the
 * inflated layout, and clears all five fields again on unbind.
 */
package com.dorvirix.shoppingguide.page.index.personal.components;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;

public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // root and the four images all come from the app's R. All five are
        // required views, so the layout must contain every one of these ids or binding throws.
        target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        // Each image view is cast to the SuperDraweeView type of its target field, so a view of a
        // different type under one of these ids makes castView fail and stops the binding.
        target.img1 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.img1, "field 'img1'"), com.dataoke.shoppingguide.app1428309.R.id.img1, "field 'img1'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.img2, "field 'img2'"), com.dataoke.shoppingguide.app1428309.R.id.img2, "field 'img2'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.img3, "field 'img3'"), com.dataoke.shoppingguide.app1428309.R.id.img3, "field 'img3'");
        target.img4 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.img4, "field 'img4'"), com.dataoke.shoppingguide.app1428309.R.id.img4, "field 'img4'");
    }

    /**
     * After unbind, every bound field is null. Until bind runs again, the target's
     * setBackgroundColor, or a bindData that reaches the image views, would dereference null.
     */
    @Override
    public void unbind(T target)
    {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
