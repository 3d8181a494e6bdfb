/*
 * Keeps one shared Toast and its TextView. init must run before show or cancel. After that, every
 * show rewrites the same text view and shows the same Toast rather than creating one per message,
 * and cancel hides that single toast.
 */
package com.dorvirix.shoppingguide.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * Toast管理
 */
public class ToastManager {

    private Toast toast;

    private TextView textView;

    private ToastManager() { }

    /**
     * 静态内部类，加载InstanceHolder的时候才会去初始化INSTANCE,达到懒加载的效果并保证线程安全
     *
     * @return INSTANCE
     */
    public static ToastManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例的初始化静态内部类
     */
    private static class InstanceHolder {
        private static final ToastManager INSTANCE = new ToastManager();
    }

    /**
     * 初始化
     *
     * @param applicationContext 上下文
     */
    public void init(Context applicationContext) {
        // Calling init again replaces both the toast and the text view that later calls use.
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast_custom, null);
        textView = view.findViewById(R.id.tv_toast_custom);
        toast = new Toast(applicationContext);
        toast.setView(view);

    }

    public void show(CharSequence cs, int duration) {
        // Null or empty text is ignored; the resource-id variant below has no such check.
        if (!TextUtils.isEmpty(cs)) {
            textView.setText(cs);
            toast.setDuration(duration);
            toast.show();
        }
    }

    public void show(int resId, int duration) {
        textView.setText(resId);
        toast.setDuration(duration);
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }

}
