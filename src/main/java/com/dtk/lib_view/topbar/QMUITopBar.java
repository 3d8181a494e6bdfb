/*
 * Builds a title bar on a FrameLayout. The constructor adds a centred 17sp dark-grey title, and
 * setTitle changes its text. addLeftBackButton adds a padded, full-height text view at the start
 * edge and hands it back so the caller can set its click.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back button on the left and a centred title.
 */
public class QMUITopBar extends FrameLayout {

    private final TextView title;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Adds the back button and returns it (the caller sets its click). */
    public View addLeftBackButton() {
        TextView back = new TextView(getContext());
        back.setText("〈 返回");
        back.setTextColor(0xFF333333);
        back.setGravity(Gravity.CENTER);
        // 12dp in pixels by the screen density, e.g. 24 px at xhdpi where density is 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, 0, pad, 0);
        // Each call adds one more button.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        return back;
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
