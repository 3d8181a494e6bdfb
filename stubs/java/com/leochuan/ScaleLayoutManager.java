// Stand-in for leochuan ViewPagerLayoutManager 2.x (com.leochuan.ScaleLayoutManager), which no
// reachable registry serves: pages itemSpace pixels apart, the first and last able to sit in the
// centre, each shrunk towards 80% as it moves one page away from the centre.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private static final float MIN_SCALE = 0.8f;
    private final int itemSpace;
    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int width = view.getLayoutParams().width;
            int edge = width > 0 ? Math.max(itemSpace / 2, (parent.getWidth() - width) / 2) : itemSpace / 2;
            int position = parent.getChildAdapterPosition(view);
            outRect.left = position == 0 ? edge : itemSpace / 2;
            outRect.right = position == state.getItemCount() - 1 ? edge : itemSpace / 2;
        }
    };

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spacing);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float distance = Math.min(1f, Math.abs(targetOffset) / (itemView.getWidth() + itemSpace));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
