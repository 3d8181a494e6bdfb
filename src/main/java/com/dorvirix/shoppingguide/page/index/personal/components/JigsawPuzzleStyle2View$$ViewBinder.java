/*
 * Connects JigsawPuzzleStyle2View's root layout and recycler view to their views in the inflated
 * layout, and clears both fields again on unbind.
 */
package com.dorvirix.shoppingguide.page.index.personal.components;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // root and recyclerView both come from the app's R. Both are
        // required, so a missing view throws.
        target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1428309.R.id.recycerview, "field 'recyclerView'"), com.dataoke.shoppingguide.app1428309.R.id.recycerview, "field 'recyclerView'");
    }

    /**
     * After unbind, the target's root and recyclerView are null, so its bindData or
     * setBackgroundColor would dereference null until bind runs again.
     */
    @Override
    public void unbind(T target)
    {
        target.root = null;
        target.recyclerView = null;
    }
}
