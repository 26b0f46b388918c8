/*
 * Tests TimeSlots' static checks against its static timeSlots table of HH:mm start and end pairs,
 * using tables built around the current clock time. Each test replaces the shared table, and
 * restore puts the saved copy back so later tests see the original. Assumptions skip runs near
 * midnight, where shifted times would wrap into another day.
 */
package com.android.taoboke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;

/** The seckill windows: inside a slot, the time left to its end; outside, the next start. */
public class TimeSlotsTest {
    /**
     * A shallow copy of the outer array, taken as each test instance is created and before any
     * test replaces the table.
     */
    private final String[][] saved = TimeSlots.timeSlots.clone();

    @After
    public void restore() {
        TimeSlots.timeSlots = saved;
    }

    private static String hhmm(Calendar c) {
        return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    private static String shifted(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        return hhmm(c);
    }

    @Test
    public void slotAroundNowIsCurrentAndCountsDownToItsEnd() {
        Calendar now = Calendar.getInstance();
        // Requires now to be after 00:05 and before 23:50, so the -3 and +8 minute shifts stay on
        // the same day.
        org.junit.Assume.assumeTrue(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) > 5
                && now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < 23 * 60 + 50);
        TimeSlots.timeSlots = new String[][]{{shifted(-3), shifted(-2)}, {shifted(-1), shifted(5)}, {shifted(7), shifted(8)}};
        assertTrue(TimeSlots.isWithinSlot());
        String left = TimeSlots.getRemainingTime();
        // Now lies in the second slot, which ends at now's minute plus 5. At 10:00:30, for
        // example, the end at 10:05 leaves 4 min 30 s, which falls above 04:00 and at most 05:00.
        assertTrue(left, left.compareTo("04:00") > 0 && left.compareTo("05:00") <= 0);
        // The third slot, at +7 minutes, is the only one starting after now.
        assertEquals(shifted(7), TimeSlots.getNextSlotStart());
    }

    @Test
    public void endIsExclusiveAndNoSlotLaterTodayGivesEmptyStart() {
        Calendar now = Calendar.getInstance();
        org.junit.Assume.assumeTrue(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) > 5);
        String current = hhmm(now);
        // The slot ends at the current minute. isWithinSlot being false shows the end minute
        // counts as outside, and with no later slot the next start is the empty string.
        TimeSlots.timeSlots = new String[][]{{shifted(-5), current}};
        assertFalse(TimeSlots.isWithinSlot());
        assertEquals("", TimeSlots.getNextSlotStart());
    }
}
