/*
 * Reads the month and day of a millisecond timestamp in the device's default time zone.
 */
package com.lorbevo.shoppingguide.util.date;

import java.util.Calendar;

public class DateUtil {
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0, so January gives 1 after the addition.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
