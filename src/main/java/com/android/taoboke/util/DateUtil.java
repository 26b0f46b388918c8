package com.android.taoboke.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Times in seconds are Unix seconds; day strings are "yyyy-MM-dd" in the default
 * time zone.
 */
public class DateUtil {

    /**
     * Format of the server's date-times, e.g. an activity's start_time "2018-05-01 20:00:00".
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Today, e.g. "2018-05-01".
     */
    public static String today() {
        return new SimpleDateFormat(DAY_PATTERN).format(new Date());
    }

    /**
     * The day the given number of days before today: daysAgo("7") on 2018-05-08 is "2018-05-01".
     */
    public static String daysAgo(String days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(days));
        return new SimpleDateFormat(DAY_PATTERN).format(calendar.getTime());
    }

    /**
     * Formats Unix seconds with the pattern.
     */
    public static String formatTime(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * Parses the text with the pattern into Unix seconds; 0 when it does not parse.
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
