package com.dorvirix.shoppingguide.page.search0724.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView that stays where it is when a child takes the focus (it would scroll to it).
 * Lists inside it (nested scrolling off) lay out all their rows.
 */
public class NoAutoSlideScrollView extends NestedScrollView {

    public NoAutoSlideScrollView(Context context) {
        super(context);
    }

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
