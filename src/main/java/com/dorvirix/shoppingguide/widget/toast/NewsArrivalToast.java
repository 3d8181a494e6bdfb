/*
 * Builds a plain Toast, not a NewsArrivalToast, that shows the given text in a custom layout at
 * the top of the screen, offset downward by the status bar height plus 75 dp converted to pixels.
 */
package com.dorvirix.shoppingguide.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;

/**
 * 新消息Toast
 */
public class NewsArrivalToast extends Toast {

    public NewsArrivalToast(Context context) {
        super(context);
    }

    public static Toast makeArrivalToast(Context context, CharSequence cs, int duration) {
        Toast msgToast = new Toast(context);
        // With a null parent, the layout root's own layout attributes are not applied.
        View root = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_toast_news_arrival, null);
        TextView tv = root.findViewById(R.id.tv_toast_arrival);

        tv.setText(cs);
        msgToast.setView(root);
        msgToast.setDuration(duration);
        msgToast.setGravity(Gravity.TOP, 0, ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(75.0));
        return msgToast;
    }

}
