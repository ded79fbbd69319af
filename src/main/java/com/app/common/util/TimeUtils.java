package com.app.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * the day of a time, yyyy-MM-dd
     */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isSameDay(long time1, long time2) {
        return format(time1).equals(format(time2));
    }

    /**
     * true when the time lies on a day before today
     */
    public static boolean isExpired(long time) {
        return !isSameDay(time, now());
    }

    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
