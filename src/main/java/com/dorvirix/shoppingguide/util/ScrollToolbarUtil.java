package com.dorvirix.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A title bar over a scrolling page: its background fades in over the first FADE_DP of scrolling
 * and stays opaque after that.
 */
public final class ScrollToolbarUtil {

    static final int FADE_DP = 100;

    private ScrollToolbarUtil() { }

    public static void updateOnScroll(Context context, int t, int oldt, View target) {
        Drawable background = target.getBackground();
        if (background == null || t == oldt) {
            return;
        }
        float fade = FADE_DP * context.getResources().getDisplayMetrics().density;
        background.mutate().setAlpha((int) (255 * Math.min(1f, Math.max(0, t) / fade)));
    }
}
