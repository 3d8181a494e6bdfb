package com.dtk.lib_net.util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every request carries besides its own: platform (android), package (the app's
 * package), os_version and timestamp (seconds).
 */
public class ParamsUtil {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> all = new HashMap<>();
        all.put("platform", "android");
        all.put("package", context.getPackageName());
        all.put("os_version", Build.VERSION.RELEASE);
        all.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        all.putAll(params);
        return all;
    }
}
