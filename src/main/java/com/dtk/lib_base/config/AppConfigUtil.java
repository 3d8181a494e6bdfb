package com.dtk.lib_base.config;

import android.content.Context;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * The settings of this app's build: its title and whether the home shows signed-out users the
 * login tip (values/home.xml).
 */
public final class AppConfigUtil {

    private AppConfigUtil() { }

    public static String getAppTitle(Context context) {
        return context.getString(R.string.app_name);
    }

    public static boolean isLoginTipEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.login_tip_enabled);
    }

    /**
     * 1: the tip is shown whatever the switch says.
     */
    public static int getLoginTipMode(Context context) {
        return context.getResources().getInteger(R.integer.login_tip_mode);
    }
}
