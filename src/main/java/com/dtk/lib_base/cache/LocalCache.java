package com.dtk.lib_base.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept on the device (SharedPreferences "local_cache").
 */
public final class LocalCache {

    private final SharedPreferences prefs;

    private LocalCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("local_cache", Context.MODE_PRIVATE);
    }

    public static LocalCache get(Context context) {
        return new LocalCache(context);
    }

    /**
     * The value kept under the key, or null.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
