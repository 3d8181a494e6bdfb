/*
 * Scrolls a RecyclerView so that an item sits at its top edge when the layout manager allows it,
 * and otherwise falls back to the plain scroll.
 */
package com.dorvirix.shoppingguide.util.display;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scrolls a list so that an item is at its top.
 */
public final class RecyclerScrollHelper {

    private RecyclerScrollHelper() { }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and also takes this branch. An offset of 0
        // pins the item to the top, while scrollToPosition only scrolls until the item is visible.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
