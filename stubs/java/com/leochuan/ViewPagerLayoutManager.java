// Stand-in for leochuan ViewPagerLayoutManager 2.x (com.leochuan.ViewPagerLayoutManager), which no
// reachable registry serves: a horizontal list of pages that gives each page a look by its
// distance from the centre (setItemViewProperty) and tells its listener which page came to rest
// in the centre.
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener onPageChangeListener;
    private boolean enableBringCenterToFront;
    private int currentPosition;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /** How a page looks at targetOffset pixels from the centre (0 = centred). */
    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** true draws the centred page above its neighbours. */
    public void setEnableBringCenterToFront(boolean enable) {
        enableBringCenterToFront = enable;
        requestLayout();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyItemProperties();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyItemProperties();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener == null) {
            return;
        }
        onPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View centre = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (centre == null || Math.abs(offsetOf(getChildAt(i))) < Math.abs(offsetOf(centre))) {
                    centre = getChildAt(i);
                }
            }
            if (centre != null && getPosition(centre) != currentPosition) {
                currentPosition = getPosition(centre);
                onPageChangeListener.onPageSelected(currentPosition);
            }
        }
    }

    private float offsetOf(View child) {
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f;
    }

    private void applyItemProperties() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = offsetOf(child);
            setItemViewProperty(child, offset);
            child.setTranslationZ(enableBringCenterToFront ? 1f / (1f + Math.abs(offset)) : 0f);
        }
    }
}
