package com.dorvirix.shoppingguide.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that takes a drag only along its own scroll direction, so that a horizontal list
 * inside a vertical one (or the other way round) leaves the cross drags to its parent.
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    private int downX;
    private int downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) (e.getX() + 0.5f);
            downY = (int) (e.getY() + 0.5f);
            return super.onInterceptTouchEvent(e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            int dx = Math.abs((int) (e.getX() + 0.5f) - downX);
            int dy = Math.abs((int) (e.getY() + 0.5f) - downY);
            boolean horizontal = getLayoutManager().canScrollHorizontally();
            boolean vertical = getLayoutManager().canScrollVertically();
            if (horizontal && !vertical && dx > touchSlop && dy > dx) {
                return false;
            }
            if (vertical && !horizontal && dy > touchSlop && dx > dy) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
