package com.dorvirix.shoppingguide.widget.toast;

import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {


    /**
     * Only static helpers; there are no instances.
     */
    private ToastUtil() { }

    /**
     * 短暂显示Toast
     *
     * @param msg 信息
     */
    public static void showShort(String msg) {
        // Every helper goes through the shared ToastManager, so ToastManager.init must run first.
        // Each call replaces the text of the single toast rather than queuing a new one.
        ToastManager.getInstance().show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     *
     * @param msg 信息
     */
    public static void showLong(String msg) {
        ToastManager.getInstance().show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 自定义显示Toast时间
     *
     * @param msg      要显示的信息
     * @param duration 要显示的时长
     */
    public static void show(String msg, int duration) {
        ToastManager.getInstance().show(msg, duration);
    }

    /**
     * 短暂显示Toast
     *
     * @param resId 字符串资源Id
     */
    public static void showShort(int resId) {
        ToastManager.getInstance().show(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     *
     * @param resId 字符串资源Id
     */
    public static void showLong(int resId) {
        ToastManager.getInstance().show(resId, Toast.LENGTH_LONG);
    }

    /**
     * 自定义显示Toast时间
     *
     * @param resId    字符串资源Id
     * @param duration 要显示的时长
     */
    public static void show(int resId, int duration) {
        ToastManager.getInstance().show(resId, duration);
    }

    /**
     * Hides the shared toast if it is showing.
     */
    public static void cancel() {
        ToastManager.getInstance().cancel();
    }

}
