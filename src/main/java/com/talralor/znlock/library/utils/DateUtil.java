/*
 * Formats millisecond epoch timestamps into fixed patterns, using the device time zone and a
 * Chinese locale.
 */
package com.talralor.znlock.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（毫秒时间戳）
 */
public class DateUtil {

    /**
     * Creating a new SimpleDateFormat on each call avoids sharing that non-thread-safe class
     * between threads. The default time zone applies, so the same millis print differently on
     * devices in different zones.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatFullData(long time) {
        // HH is the 24-hour clock, so 3 pm prints as 15.
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatYMDHM(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String formatYMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String formatMDHM(long time) {
        return format("MM-dd HH:mm", time);
    }

    public static String formatMD(long time) {
        return format("MM-dd", time);
    }

    public static String formatTimeToHm(long time) {
        return format("HH:mm", time);
    }

    public static int getSysYear() {
        // Current year from the device clock.
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
