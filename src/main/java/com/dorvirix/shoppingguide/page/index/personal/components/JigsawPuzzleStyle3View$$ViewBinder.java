/*
 * Connects JigsawPuzzleStyle3View's root layout and its three image views to their views in the
 * inflated layout, and clears all four fields again on unbind.
 */
package com.dorvirix.shoppingguide.page.index.personal.components;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;

public class JigsawPuzzleStyle3View$$ViewBinder<T extends JigsawPuzzleStyle3View> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // root and the images all come from the app's R. All four are
        // required views, so the layout must contain each id or binding throws.
        target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        // Each image view is cast to the SuperDraweeView type of its target field, so a view of
        // another type under that id fails inside castView.
        target.img1 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.img1, "field 'img1'"), com.dataoke.shoppingguide.app1428309.R.id.img1, "field 'img1'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.img2, "field 'img2'"), com.dataoke.shoppingguide.app1428309.R.id.img2, "field 'img2'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.img3, "field 'img3'"), com.dataoke.shoppingguide.app1428309.R.id.img3, "field 'img3'");
    }

    /**
     * After unbind, every bound field is null, so the target's setBackgroundColor, or a bindData
     * that reaches the image views, would dereference null until bind runs again.
     */
    @Override
    public void unbind(T target)
    {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
    }
}
