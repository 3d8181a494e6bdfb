package com.dorvirix.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates: the month and day of a time in ms, and the server's date-time text.
 */
public final class DateUtil {

    /** How the server writes a date-time, e.g. "2020-07-15 10:30:00". */
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    private DateUtil() { }

    /** The month (1 to 12) of a time in ms. */
    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    /** The day of the month of a time in ms. */
    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    /** Reads the server's "yyyy-MM-dd HH:mm:ss". */
    public static Date parseDate(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("no date", 0);
        }
        return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(text);
    }

    /** Writes "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(date);
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
