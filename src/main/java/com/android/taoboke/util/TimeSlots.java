/*
 * Checks the clock against three fixed one-hour windows a day. It can report whether the time is
 * inside a window, the time left in that window, or the start of the next one. isWithinSlot stores
 * the matching window's index in shared static state, and getRemainingTime reads that index.
 * isWithinSlot must therefore be called first; until it finds a match, getRemainingTime returns an
 * empty string.
 */
package com.android.taoboke.util;

import java.util.Calendar;

public class TimeSlots {
    public static String[][] timeSlots = new String[3][2];
    /**
     * -1 means no window has matched yet; only a match in isWithinSlot changes it.
     */
    private static int currentSlot = -1;

    static {
        timeSlots[0] = new String[]{"10:00", "11:00"};
        timeSlots[1] = new String[]{"15:00", "16:00"};
        timeSlots[2] = new String[]{"20:00", "21:00"};
    }

    public static boolean isWithinSlot() {
        boolean isWithinSlot = false;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Zero padding makes the "HH:mm" strings compare in time order, e.g. "09:59" sorts before
        // "10:00". Unpadded, "9:59" would sort after "10:00".
        String hourStr = hour > 9 ? hour + "" : "0" + hour;
        String minuteStr = minute > 9 ? minute + "" : "0" + minute;
        String time = hourStr + ":" + minuteStr;

        for (int i = 0; i < timeSlots.length; i++) {
            // The start is inclusive and the end exclusive, so 11:00 itself falls outside the
            // first window.
            if (time.compareTo(timeSlots[i][0]) >= 0 && time.compareTo(timeSlots[i][1]) < 0) {
                isWithinSlot = true;
                currentSlot = i;
                break;
            }
        }
        return isWithinSlot;
    }

    /**
     * 获取当前时间段剩余时间,格式"MM:SS"
     */
    public static String getRemainingTime() {
        String remainingTime = "";
        if (currentSlot >= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MILLISECOND, 0);
            long currentMillis = calendar.getTimeInMillis();

            int hour = Integer.valueOf(timeSlots[currentSlot][1].split(":")[0]);
            int minute = Integer.valueOf(timeSlots[currentSlot][1].split(":")[1]);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // Example at 10:45:30: the end, 11:00:00, is 870000 ms away, which is 14 minutes and
            // 30 seconds, giving "14:30". Zeroing milliseconds keeps the seconds whole, and a gap
            // of zero or less gives "00:00".
            long difMillis = calendar.getTimeInMillis() - currentMillis;
            if (difMillis > 0) {
                int minuteInt = (int) (difMillis / 1000 / 60);
                String minuteStr = minuteInt > 9 ? minuteInt + "" : "0" + minuteInt;
                int secondInt = (int) (difMillis / 1000) - minuteInt * 60;
                String secondStr = secondInt > 9 ? secondInt + "" : "0" + secondInt;
                remainingTime = minuteStr + ":" + secondStr;
            } else {
                remainingTime = "00:00";
            }
        }
        return remainingTime;
    }

    public static String getNextSlotStart() {
        String start = "";
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String hourStr = hour > 9 ? hour + "" : "0" + hour;
        String minuteStr = minute > 9 ? minute + "" : "0" + minute;
        String time = hourStr + ":" + minuteStr;

        for (int i = 0; i < timeSlots.length; i++) {
            // Only a start strictly after the current minute counts, so at exactly 10:00 the
            // result is "15:00". After 20:00 nothing matches and "" is returned.
            if (time.compareTo(timeSlots[i][0]) < 0) {
                start = timeSlots[i][0];
                break;
            }
        }
        return start;
    }
}
