/*
 * Wraps GridLayoutManager with a switch: an axis can scroll only while scrollEnabled is true and
 * the grid's orientation allows it, so turning it off stops the list from scrolling itself.
 */
package com.dtk.lib_view.rv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose scrolling can be turned off (for grids inside a scrolling page).
 */
public class ScrollerGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so the manager scrolls like a plain GridLayoutManager until it is switched off.
     */
    private boolean scrollEnabled = true;

    public ScrollerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
