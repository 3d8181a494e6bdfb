package com.dorvirix.shoppingguide.page.search0724.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gaps of the result list's goods cells: a cell that takes one of spanCount spans gets the gap
 * (dp) on its outer side and below, half of it on each side between two cells; rows that take the
 * whole width get none.
 */
public class SearchListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SearchListSpaceItemDecoration(Context context, int spanCount, int spaceDp) {
        this.spanCount = spanCount;
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (spanCount < 2 || params.getSpanSize() >= spanCount) {
            return;
        }
        int index = params.getSpanIndex();
        outRect.left = index == 0 ? space : space / 2;
        outRect.right = index == spanCount - 1 ? space : space / 2;
        outRect.bottom = space;
    }
}
