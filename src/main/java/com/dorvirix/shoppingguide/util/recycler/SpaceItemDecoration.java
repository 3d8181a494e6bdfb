package com.dorvirix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap between the items of a list: below each item of a vertical list, or right of each item of a
 * horizontal one; none after the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** A vertical list (the half-price goods list). */
    public static final int VERTICAL_LIST = 10016;
    /** A horizontal list (the search rank card's words). */
    public static final int HORIZONTAL_LIST = 10102;

    private final int type;
    private final int space;

    /**
     * @param type    VERTICAL_LIST or HORIZONTAL_LIST
     * @param spaceDp the gap in dp
     */
    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (type == HORIZONTAL_LIST) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
