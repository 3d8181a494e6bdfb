/*
 * Builds the home screen's sign-in bar in code, with no layout file. It is a horizontal
 * LinearLayout holding a tip text that takes all the spare width and a button at the end. Colours
 * and strings come from app resources. The host reacts to a tap on the button by passing a
 * listener to setOnLoginClickListener, which can be called at any time after construction.
 */
package com.dorvirix.shoppingguide.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * The home's bar that asks a signed-out user to sign in: a line of text and a "去登录" button.
 */
public class HomeLoginTipView extends LinearLayout {

    /**
     * The button is kept in a field so a click listener can be attached after the view is built.
     */
    private final TextView loginButton;

    public HomeLoginTipView(Context context) {
        // This delegates to the two-argument constructor so both ways of creating the view build
        // the same children.
        this(context, null);
    }

    public HomeLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.home_tip_background));
        // 10 dp converted to px and truncated; at density 3 this is 30 px. The button uses half of
        // it vertically.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView tip = new TextView(context);
        tip.setText(R.string.home_login_tip);
        tip.setTextColor(ContextCompat.getColor(context, R.color.home_text_on_top));
        // A width of 0 with weight 1 makes the tip fill whatever width the button leaves, which
        // pushes the button to the right edge.
        addView(tip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        loginButton = new TextView(context);
        loginButton.setText(R.string.home_login_go);
        loginButton.setTextColor(ContextCompat.getColor(context, R.color.home_text_on_top));
        loginButton.setBackgroundColor(ContextCompat.getColor(context, R.color.home_top_background));
        loginButton.setPadding(padding, padding / 2, padding, padding / 2);
        // The button is added with default LayoutParams, so it wraps its text plus padding.
        addView(loginButton);
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        loginButton.setOnClickListener(listener);
    }
}
