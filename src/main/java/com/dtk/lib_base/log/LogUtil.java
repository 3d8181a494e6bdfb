/*
 * Sends debug and error lines to Android's Log under the fixed tag.
 */
package com.dtk.lib_base.log;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public final class LogUtil {

    private static final String TAG = "dtk";

    private LogUtil() { }

    public static void debug(String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
