// Stand-in for material datepicker CalendarConstraints (not served by any reachable registry): the first and last month a calendar shows and which days can be picked; members keep the app build's short names.
package com.google.android.material.datepicker;

public final class CalendarConstraints {
    private final Month start;
    private final Month end;
    private final DateValidator validator;

    public CalendarConstraints(Month start, Month end, DateValidator validator) {
        this.start = start;
        this.end = end;
        this.validator = validator;
    }

    /** Which days can be picked. */
    public DateValidator q() {
        return validator;
    }

    /** The month, moved into the range from the first to the last month. */
    public Month h(Month month) {
        if (month.u < start.u || (month.u == start.u && month.t < start.t)) {
            return start;
        }
        if (month.u > end.u || (month.u == end.u && month.t > end.t)) {
            return end;
        }
        return month;
    }

    /** The first month. */
    public Month u() {
        return start;
    }

    /** The number of years from the first month's to the last month's. */
    public int v() {
        return end.u - start.u + 1;
    }

    /** Tells whether a day can be picked. */
    public interface DateValidator {
        boolean d(long date);
    }
}
