package com.dtk.lib_base.utinity;

/**
 * Number helpers for the texts the server sends (prices, rebates).
 */
public final class PhoneUtils {

    private PhoneUtils() { }

    /** The number in the text, 0 when it is empty or not a number. */
    public static double toDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
