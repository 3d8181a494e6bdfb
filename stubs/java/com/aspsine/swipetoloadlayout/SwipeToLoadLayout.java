// Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout.SwipeToLoadLayout), which no
// reachable registry serves: a pull-to-refresh layout around its child with id swipe_target.
// Pulling the target down while it is scrolled to its top shows a text header above it; letting go
// past the header's height starts refreshing (OnRefreshListener.onRefresh) until setRefreshing(false).
// It has no load-more footer: the app only switches load-more off.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;

public class SwipeToLoadLayout extends ViewGroup {

    private final TextView header;
    private final int touchSlop;
    private final int triggerOffset;
    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The stub builds its own text header, while the library takes the header from the app's
        // child with id swipe_refresh_header.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.swipe_target);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    /** Kept for the callers; this stand-in has no load-more footer. */
    public void setLoadMoreEnabled(boolean enable) {
        // The flag is stored but nothing reads it, so no pull-up load ever starts whatever is
        // passed. In the library, enabling load-more lets a pull up on the footer call the
        // load-more listener.
        loadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh as a pull would (the listener is told); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshEnabled && !this.refreshing) {
                startRefresh();
            }
        } else {
            this.refreshing = false;
            setOffset(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(triggerOffset);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        header.setText(refreshing ? "正在刷新..." : offset >= triggerOffset ? "释放立即刷新" : "下拉刷新");
        header.setTranslationY(offset);
        if (target != null) {
            target.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !refreshEnabled || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                    downY += touchSlop;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setOffset((int) Math.max(0, (ev.getY() - downY) / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= triggerOffset) {
                        startRefresh();
                    } else {
                        setOffset(0);
                    }
                }
                break;
            default:
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(triggerOffset, MeasureSpec.EXACTLY));
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        header.layout(left, top - triggerOffset, left + header.getMeasuredWidth(), top);
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
    }
}
