package com.dorvirix.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float button of a goods list: while the list scrolls it shows how far down the user is
 * ("current / total"), when the list rests it shows the back-to-top button. It appears once the
 * list is scrolled past its first screen of items; at the top of the list it stays hidden.
 */
public final class FloatButtonHelper {

    /** The button shows from this item on (counted from 1). */
    private static final int SHOW_FROM = 5;

    private FloatButtonHelper() { }

    /**
     * 0 (the list scrolls) shows the position, anything else (the list rests) the back-to-top button.
     */
    public static void switchFloatButton(int state, LinearLayout numLayout, LinearLayout toTopLayout) {
        numLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * position: the last visible adapter position; headerCount: the rows above the first item;
     * total: the number of items loaded. The back-to-top button scrolls the list back and hides the
     * float button.
     */
    public static void updateFloatButton(int position, String headerCount, int total, RelativeLayout floatBtn,
                                         TextView current, TextView totalView, LinearLayout toTopLayout,
                                         RecyclerView recyclerView) {
        int index = Math.min(position + 1 - Integer.parseInt(headerCount), total);
        boolean atTop = !recyclerView.canScrollVertically(-1);
        floatBtn.setVisibility(index >= SHOW_FROM && !atTop ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(index));
        totalView.setText(String.valueOf(total));
        toTopLayout.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            floatBtn.setVisibility(View.GONE);
        });
    }
}
