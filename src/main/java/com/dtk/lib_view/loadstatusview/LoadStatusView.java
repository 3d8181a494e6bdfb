package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * A page's load status, laid over its content (put it after the content, match_parent): it shows
 * one state at a time (loading, error, net error or empty) and is gone while the content shows.
 * It starts in the loading state. The error and net error states have a retry button.
 */
public class LoadStatusView extends FrameLayout {

    private final View loadingView;
    private final View errorView;
    private final View netErrorView;
    private final View emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private View customFailedView;
    private OnClickListener retryListener;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.load_status_background));
        setClickable(true);
        loadingView = stateView(new ProgressBar(context), R.string.load_status_loading, false);
        errorView = stateView(null, R.string.load_status_error, true);
        netErrorView = stateView(null, R.string.load_status_net_error, true);
        emptyImage = new ImageView(context);
        emptyImage.setVisibility(GONE);
        emptyView = stateView(emptyImage, R.string.load_status_empty, false);
        emptyText = (TextView) ((LinearLayout) emptyView).getChildAt(1);
        showLoading();
    }

    private View stateView(View top, int textRes, boolean retry) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(top != null ? top : new Space(context));
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setTextColor(ContextCompat.getColor(context, R.color.load_status_text));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        if (retry) {
            Button button = new Button(context);
            button.setText(R.string.load_status_retry);
            button.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
            layout.addView(button);
        }
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void showLoading() {
        show(loadingView);
    }

    /** Hides the status: the content under it shows. */
    public void showContent() {
        setVisibility(GONE);
    }

    public void showError() {
        show(customFailedView != null ? customFailedView : errorView);
    }

    public void showNetError() {
        show(customFailedView != null ? customFailedView : netErrorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /** The picture and text of the empty state. */
    public void setEmptyContent(int drawableRes, String text) {
        emptyImage.setImageResource(drawableRes);
        emptyImage.setVisibility(VISIBLE);
        emptyText.setText(text);
    }

    /** A view of the caller's own (with its own buttons) shown instead of both failure states. */
    public void setCustomFailedView(View view) {
        if (customFailedView != null) {
            removeView(customFailedView);
        }
        customFailedView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    /** Called by the retry button of the error and net error states. */
    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == state ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
    }
}
