/*
 * Arranges visible children left to right and wraps to a new line when the next one would pass the
 * inner width. onMeasure runs the wrapping to count all lines into totalLine, but sizes the view
 * only by lines up to maxLine. onLayout repeats the wrapping with its final width and parks
 * children past maxLine at an empty rectangle. Margins count in each child's size.
 */
package com.dtk.lib_view.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children from left to right in lines, starting a new line where a child no longer fits.
 * getTotalLine() counts the lines all children take; only the first maxLine lines are shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Lines after this one are neither sized nor shown. With 0 or less no child counts, so the
     * view measures to its padding alone.
     */
    private int maxLine = Integer.MAX_VALUE;
    /**
     * Written only by onMeasure, so it is stale until the next measure pass after children or
     * maxLine change.
     */
    private int totalLine;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    /** The lines the children took at the last measure, shown or not. */
    public int getTotalLine() {
        return totalLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || (!unbounded && lineWidth + childWidth > available && lineWidth > 0)) {
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            if (lines <= maxLine) {
                width = Math.max(width, lineWidth);
                // Adds only what this child raises the line's height by, so each shown line
                // contributes its tallest child: heights 30 then 40 add 30 + 10 = 40.
                height += Math.max(0, childHeight - lineHeight);
            }
            lineHeight = Math.max(lineHeight, childHeight);
        }
        totalLine = lines;
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (lines == 0 || (left > getPaddingLeft() && left - getPaddingLeft() + childWidth > available)) {
                lines++;
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            if (lines > maxLine) {
                // past the last shown line: nothing to see or tap
                child.layout(0, 0, 0, 0);
                continue;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When this check fails, addView converts the params through generateLayoutParams(p), so
        // the casts to MarginLayoutParams above hold.
        return p instanceof MarginLayoutParams;
    }
}
