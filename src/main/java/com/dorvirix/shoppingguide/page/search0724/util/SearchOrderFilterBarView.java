/*
 * A horizontal bar of equal-width text items built in code, one per sort order plus a coupon
 * toggle. Taps change orderType or couponSelected, showState repaints the colours and the price
 * arrow from that state, and only then is the matching listener told. reset changes the same state
 * without telling anyone.
 */
package com.dorvirix.shoppingguide.page.search0724.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * The result list's bar: the sort orders (average, sales, price, coupon; a second tap on price
 * turns it from low-to-high to high-to-low) and the coupon filter. A tap on the order in use does
 * nothing.
 */
public class SearchOrderFilterBarView extends LinearLayout {

    /**
     * Order keys sent to the listener. Index i matches the i-th title of search_result_orders, and
     * index 2 must stay price for the arrow in showState.
     */
    private static final String[] ORDERS = {"average", "sales", "price_asc", "coupon"};

    private final TextView[] orderViews = new TextView[ORDERS.length];
    private final TextView couponView;
    private String orderType = ORDERS[0];
    private boolean couponSelected;
    private OnOrderChangeListener onOrderChangeListener;
    private OnCouponFilterListener onCouponFilterListener;

    public SearchOrderFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = getResources().getStringArray(R.array.search_result_orders);
        for (int i = 0; i < ORDERS.length; i++) {
            final int index = i;
            orderViews[i] = addItem(titles[i]);
            // index is copied to a final local so each lambda keeps its own position.
            orderViews[i].setOnClickListener(v -> selectOrder(index));
        }
        couponView = addItem(getResources().getString(R.string.search_result_coupon_filter));
        couponView.setOnClickListener(v -> {
            couponSelected = !couponSelected;
            showState();
            if (onCouponFilterListener != null) {
                onCouponFilterListener.onCouponFilter(couponSelected);
            }
        });
        // Paints the initial state: average highlighted, coupon off.
        showState();
    }

    private TextView addItem(String title) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setTextSize(14);
        item.setGravity(Gravity.CENTER);
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return item;
    }

    private void selectOrder(int index) {
        String order = ORDERS[index];
        // A second tap on price while ascending gives price_desc; a tap while descending gives
        // price_asc again, since that differs from orderType. Any other order tapped twice returns
        // here with no callback.
        if ("price_asc".equals(order) && "price_asc".equals(orderType)) {
            order = "price_desc";
        }
        if (order.equals(orderType)) {
            return;
        }
        orderType = order;
        showState();
        if (onOrderChangeListener != null) {
            onOrderChangeListener.onOrderChange(order);
        }
    }

    private void showState() {
        for (int i = 0; i < ORDERS.length; i++) {
            // Dropping _asc lets "price" match both price_asc and price_desc by prefix, so the
            // price item stays highlighted in either direction.
            orderViews[i].setTextColor(color(orderType.startsWith(ORDERS[i].replace("_asc", ""))));
        }
        TextView price = orderViews[2];
        String title = getResources().getStringArray(R.array.search_result_orders)[2];
        // The title is read fresh each time so the arrow never stacks: ↑ for low-to-high, ↓ for
        // high-to-low, none otherwise.
        price.setText("price_desc".equals(orderType) ? title + "↓" : "price_asc".equals(orderType) ? title + "↑" : title);
        couponView.setTextColor(color(couponSelected));
    }

    private int color(boolean selected) {
        return ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.color_title);
    }

    /** Back to the default order and no coupon filter; the listeners are not told. */
    public void reset() {
        orderType = ORDERS[0];
        couponSelected = false;
        showState();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        onOrderChangeListener = listener;
    }

    public void setOnCouponFilterListener(OnCouponFilterListener listener) {
        onCouponFilterListener = listener;
    }

    public interface OnOrderChangeListener {
        void onOrderChange(String orderType);
    }

    public interface OnCouponFilterListener {
        void onCouponFilter(boolean isSelect);
    }
}
