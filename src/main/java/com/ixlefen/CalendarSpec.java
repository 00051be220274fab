/*
 * Describes a Calendar to build later from an optional instant and an optional time zone, either
 * of which may be null. createCalendar uses the stored zone, and createCalendarInZone takes one
 * from the caller. A null zone falls back to the default zone, and a null instant leaves the
 * calendar at the current time, so EMPTY yields "now" in the default zone.
 */
package com.ixlefen;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarSpec {
    public static final CalendarSpec EMPTY = new CalendarSpec((Long)null, (TimeZone)null);
    @Nullable
    public final Long timeInMillis;
    @Nullable
    public final TimeZone timeZone;

    public CalendarSpec(@Nullable Long timeInMillis, @Nullable TimeZone timeZone) {
        this.timeInMillis = timeInMillis;
        this.timeZone = timeZone;
    }

    public static CalendarSpec getEmptyInstance() {
        return EMPTY;
    }

    public Calendar createCalendar() {
        return this.createCalendarInZone(this.timeZone);
    }

    public Calendar createCalendarInZone(@Nullable TimeZone timeZone) {
        Calendar cal1 = null;
        if (timeZone == null) {
            cal1 = Calendar.getInstance();
        } else {
            cal1 = Calendar.getInstance(timeZone);
        }

        if (this.timeInMillis != null) {
            cal1.setTimeInMillis(this.timeInMillis.longValue());
        }

        return cal1;
    }
}
