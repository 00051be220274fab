// Stand-in for material datepicker Month (not served by any reachable registry): one month of the UTC calendar; members keep the app build's short names.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class Month {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private final Calendar firstOfMonth;
    /** Month of the year, 0 for January. */
    public final int t;
    /** Year. */
    public final int u;
    /** Days in a week. */
    public final int v;
    /** Days in this month. */
    public final int w;

    private Month(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstOfMonth = calendar;
        t = calendar.get(Calendar.MONTH);
        u = calendar.get(Calendar.YEAR);
        v = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        w = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static Calendar utc() {
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.clear();
        return calendar;
    }

    /** The month of the given year and month of the year. */
    public static Month b(int year, int month) {
        Calendar calendar = utc();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }

    /** The month holding the given UTC time. */
    public static Month f(long timeInMillis) {
        Calendar calendar = utc();
        calendar.setTimeInMillis(timeInMillis);
        return b(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    /** The current month. */
    public static Month q() {
        return f(System.currentTimeMillis());
    }

    /** Days from the start of the week to the first of the month. */
    public int r() {
        int difference = firstOfMonth.get(Calendar.DAY_OF_WEEK) - firstOfMonth.getFirstDayOfWeek();
        return difference < 0 ? difference + v : difference;
    }

    /** The UTC time of the start of the given day of this month. */
    public long s(int day) {
        Calendar calendar = (Calendar) firstOfMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /** The day of the month of the given UTC time. */
    public int t(long timeInMillis) {
        Calendar calendar = utc();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Month && ((Month) o).t == t && ((Month) o).u == u;
    }

    @Override
    public int hashCode() {
        return u * 12 + t;
    }
}
