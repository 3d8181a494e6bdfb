package com.dorvirix.shoppingguide.util.display;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * Colours from the server's strings ("#RRGGBB" or "#AARRGGBB").
 */
public final class ColorUtil {

    private ColorUtil() { }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /** One colour for every state, as a background tint takes it. */
    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
