package com.nornenix.baselibrary.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text in the server's pattern "yyyy-MM-dd HH:mm:ss" unless a format is given.
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] UNITS = {"天", "小时", "分钟", "秒", "毫秒"};
    private static final long[] UNIT_MILLIS = {86400000L, 3600000L, 60000L, 1000L, 1L};

    public static String date2String(Date date) {
        return date2String(date, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * time minus now, in units of unitMillis (1000 gives seconds); 0 for a time that cannot be read.
     */
    public static long getTimeSpanByNow(String time, int unitMillis) {
        long millis = string2Millis(time);
        return millis < 0 ? 0 : (millis - System.currentTimeMillis()) / unitMillis;
    }

    /**
     * The distance between time and now in words, with at most precision units (1 to 5, from days
     * down to milliseconds), e.g. "1天2小时3分钟" for precision 3. Empty for an unreadable time.
     */
    public static String getFitTimeSpanByNow(String time, int precision) {
        long millis = string2Millis(time);
        if (millis < 0) {
            return "";
        }
        long span = Math.abs(millis - System.currentTimeMillis());
        precision = Math.min(Math.max(precision, 1), UNITS.length);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < UNITS.length && precision > 0; i++) {
            long n = span / UNIT_MILLIS[i];
            if (n > 0 || (sb.length() > 0)) {
                span -= n * UNIT_MILLIS[i];
                sb.append(n).append(UNITS[i]);
                precision--;
            }
        }
        return sb.length() == 0 ? "0" + UNITS[UNITS.length - 1] : sb.toString();
    }

    private static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
