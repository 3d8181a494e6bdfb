package com.dtk.lib_base.util;

/**
 * Text helpers.
 */
public final class StringUtil {

    private StringUtil() { }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** An 11-digit phone number with its middle four digits hidden: 138****0001. Others as they are. */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
