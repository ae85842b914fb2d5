package com.norribex.wearthernv.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers that turn epoch milliseconds, given as a string, into display text in the
 * device's time zone.
 */
public class DateTimeUtils {

    /**
     * The 24-hour form is shared by GetCurrentDateAndTime and changeDateFormatNew, so changing it
     * changes both sides.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Date and time, e.g. "2026-12-12 18:29:00"; changeDateFormatNew turns it into display text.
     */
    public static String GetCurrentDateAndTime(String millis) {
        return format(millis, DATE_TIME);
    }

    /**
     * From GetCurrentDateAndTime's form to week day and time, e.g. "Sat, 06:29 PM"; the text is
     * returned unchanged when it is not in that form.
     */
    public static String changeDateFormatNew(String dateTime) {
        try {
            // Both formats use the default locale, so text made by GetCurrentDateAndTime parses
            // back on the same device.
            Date date = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(dateTime);
            return new SimpleDateFormat("EEE, hh:mm a", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * The date, e.g. "12 Dec 2026".
     */
    public static String GetCurrentDate(String millis) {
        return format(millis, "dd MMM yyyy");
    }

    /**
     * The date with its week day, e.g. "Sat, 12 Dec 2026"; the time is GetCurrentTimeCorrect.
     */
    public static String GetCurrentDateAndTimeCorrect(String millis) {
        return format(millis, "EEE, dd MMM yyyy");
    }

    /**
     * The time, e.g. "06:29 PM".
     */
    public static String GetCurrentTimeCorrect(String millis) {
        return format(millis, "hh:mm a");
    }

    /**
     * Now, in epoch milliseconds.
     */
    public static long CurrentTimeMilles(int i) {
        return System.currentTimeMillis();
    }

    private static String format(String millis, String pattern) {
        // millis must be a decimal long, or NumberFormatException is thrown. A new formatter is
        // made on every call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }
}
