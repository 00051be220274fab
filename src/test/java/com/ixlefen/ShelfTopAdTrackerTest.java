package com.ixlefen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The shelf top ad's exposure and click counts, kept for the configured number of days (7). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShelfTopAdTrackerTest {

    @Test
    public void countsOfTheNinthAreStillKeptOnTheTenth() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(noonOfDay(9));
            ShelfTopAdTracker.recordExposure("ad1");
            TimeZone.setDefault(noonOfDay(10));
            assertEquals(1, ShelfTopAdTracker.getPreference().getInt(ShelfTopAdTracker.exposureKey("ad1"), 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A zone in which it is now noon of that day of this month. */
    private static TimeZone noonOfDay(int day) {
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        noon.set(Calendar.DAY_OF_MONTH, day);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        return new SimpleTimeZone((int) (noon.getTimeInMillis() - System.currentTimeMillis()), "day" + day);
    }
}
