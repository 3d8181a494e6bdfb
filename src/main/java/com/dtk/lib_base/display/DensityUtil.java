package com.dtk.lib_base.display;

import android.content.Context;

/**
 * dp to px with a context's display.
 */
public final class DensityUtil {

    private DensityUtil() { }

    /** dp to px, rounded. */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
