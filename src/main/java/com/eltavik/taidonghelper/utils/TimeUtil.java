/*
 * Formats an epoch-millisecond value with one of seven patterns chosen by tag 0-6, sharing static
 * SimpleDateFormat instances across calls. The hour patterns for tags 1 and 3 are built lazily on
 * first use. Each picks 12- or 24-hour form from the device setting through get24HourMode.
 */
package com.eltavik.taidonghelper.utils;

import android.text.format.DateFormat;

import com.eltavik.taidonghelper.App;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {
    private static SimpleDateFormat yearMonthADay = new SimpleDateFormat("yyyy-MM-dd", Locale
            .getDefault());
    /**
     * Created on the first tag-1 call and then kept, so a later change to the device's 24-hour
     * setting is not reflected in this field.
     */
    private static SimpleDateFormat hourAMinute = null;
    private static SimpleDateFormat minuteASecond = new SimpleDateFormat("mm:ss", Locale
            .getDefault());
    private static SimpleDateFormat hourMinuteASecond = null;
    private static SimpleDateFormat monthADay = new SimpleDateFormat("MM月dd日", Locale
            .getDefault());
    private static SimpleDateFormat minute = new SimpleDateFormat("mm", Locale.getDefault());
    private static SimpleDateFormat allFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale
            .getDefault());

    /**
     * For example, tag 2 with 90000 gives "01:30" in a whole-hour time zone. A tag outside 0-6
     * returns null.
     */
    public static String getTimeByLong(long l, int tag) {
        String time = null;
        switch (tag) {
            case 0:
                time = yearMonthADay.format(l);
                break;
            case 1:
                if (hourAMinute == null) {
                    if (!get24HourMode()) {
                        // hh is the 12-hour clock and the pattern has no AM/PM marker, so 13:05
                        // prints as 01:05.
                        hourAMinute = new SimpleDateFormat("hh:mm", Locale.getDefault());
                    } else {
                        hourAMinute = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    }
                }
                time = hourAMinute.format(l);
                break;
            case 2:
                time = minuteASecond.format(l);
                break;
            case 3:
                if (hourMinuteASecond == null) {
                    if (!get24HourMode()) {
                        hourMinuteASecond = new SimpleDateFormat("hh:mm:ss", Locale.getDefault());
                    } else {
                        hourMinuteASecond = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                    }
                }
                time = hourMinuteASecond.format(l);
                break;
            case 4:
                time = monthADay.format(l);
                break;
            case 5:
                time = minute.format(l);
                break;
            case 6:
                time = allFormat.format(l);
                break;
        }
        return time;
    }

    public static boolean get24HourMode() {
        return DateFormat.is24HourFormat(App.getInstance());
    }
}
