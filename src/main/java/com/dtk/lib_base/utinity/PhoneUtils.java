package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

    /** A price text as shown: at most two decimals, no trailing zeros ("10.50" gives "10.5"). */
    public static String formatPrice(String text) {
        return BigDecimal.valueOf(toDouble(text)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
