package com.dorvirix.shoppingguide.util.display;

import android.content.res.Resources;

import com.dorvirix.shoppingguide.GuideApplication;

/**
 * Screen sizes and dp conversion, from the application's resources.
 */
public final class ScreenUtil {

    private ScreenUtil() { }

    private static Resources resources() {
        return GuideApplication.getInstance().getResources();
    }

    /** The status bar height in px (0 if the system does not say). */
    public static int getStatusBarHeight() {
        Resources res = resources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** dp to px, rounded. */
    public static int dp2px(double dp) {
        return (int) (dp * resources().getDisplayMetrics().density + 0.5);
    }

    /** The screen width in px. */
    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    /** The width in px the screen has upright (the narrower side). */
    public static int getBaseWidth() {
        return Math.min(getScreenWidth(), resources().getDisplayMetrics().heightPixels);
    }
}
