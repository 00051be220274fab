// Stand-in for material datepicker MaterialCalendar (not served by any reachable registry): a calendar's selection, constraints, shown month and day/year mode; members keep the app build's short names.
package com.google.android.material.datepicker;

public class MaterialCalendar<S> {
    private final DateSelector<S> dateSelector;
    private final CalendarConstraints calendarConstraints;
    private Month current;
    private CalendarSelector calendarSelector = CalendarSelector.DAY;

    public MaterialCalendar(DateSelector<S> dateSelector, CalendarConstraints calendarConstraints) {
        this.dateSelector = dateSelector;
        this.calendarConstraints = calendarConstraints;
        this.current = calendarConstraints.h(Month.q());
    }

    /** The constraints. */
    public CalendarConstraints O0() {
        return calendarConstraints;
    }

    /** The month shown. */
    public Month R0() {
        return current;
    }

    /** The selection. */
    public DateSelector<S> T0() {
        return dateSelector;
    }

    /** Shows the month. */
    public void g1(Month month) {
        current = month;
    }

    /** Shows days or years. */
    public void h1(CalendarSelector selector) {
        calendarSelector = selector;
    }

    public enum CalendarSelector {
        DAY,
        YEAR
    }
}
