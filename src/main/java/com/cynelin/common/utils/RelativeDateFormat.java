/*
 * Labels a Date relative to today by comparing local calendar days: the same day gives a prefix
 * plus HH:mm, one or two days back give fixed words, and any other gap gives a single fallback
 * word. Two shared static formatters do both the day truncation and the time text.
 */
package com.cynelin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RelativeDateFormat {
    private static final long ONE_HOUR = 3600000L;

    static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void main(String[] args) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date date = df.parse("2015-9-25 14:00:35");
        System.out.println(format(date));
    }

    public static String format(Date date) {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the difference below
        // is in whole days: 23:50 yesterday against 00:10 today gives exactly one day.
        String nonnullDay = dateFormat.format(date);
        String currentDay = dateFormat.format(new Date());
        try {
            long and = dateFormat.parse(nonnullDay).getTime();
            long or = dateFormat.parse(currentDay).getTime();
            long delt=or-and;
            if (delt == 0) {
                return "今天" + timeFormat.format(date);
            }
            if (delt == TimeUnit.DAYS.toMillis(1)) {
                return "昨天";
            }
            if (delt == TimeUnit.DAYS.toMillis(2)) {
                return "前天";
            }
            // Every other difference ends here, including the negative ones produced by future
            // days.
            return "三天前";
        } catch (ParseException e) {
            // A parse failure prints its stack trace and the method returns an empty string.
            e.printStackTrace();
        }
        return "";
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 365L;
    }
}
