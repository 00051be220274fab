package com.ixlefen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendars and date formats of the date picker. All of them work in UTC, so a day is the same
 * day wherever the device is.
 */
public final class CalendarUtils {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /** A cleared UTC calendar. */
    public static Calendar getUtcCalendar() {
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.clear();
        return calendar;
    }

    public static Calendar createCalendar() {
        return getUtcCalendar();
    }

    public static Calendar newCalendar() {
        return getUtcCalendar();
    }

    /** Today, at midnight UTC. */
    public static Calendar getTodayCalendar() {
        Calendar today = getUtcCalendar();
        today.setTimeInMillis(canonicalYearMonthDay(System.currentTimeMillis()));
        return today;
    }

    /** The start (midnight UTC) of the day the time falls on. */
    public static long canonicalYearMonthDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.setTimeInMillis(timeInMillis);
        Calendar day = getUtcCalendar();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day.getTimeInMillis();
    }

    private static DateFormat skeletonFormat(String skeleton, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(
                android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton), locale);
        format.setTimeZone(UTC);
        return format;
    }

    private static DateFormat utc(DateFormat format) {
        format.setTimeZone(UTC);
        return format;
    }

    /** Month and day. */
    public static DateFormat getShortDateFormat(Locale locale) {
        return skeletonFormat("MMMd", locale);
    }

    public static DateFormat getShortDateFormatCompat(Locale locale) {
        return skeletonFormat("MMMd", locale);
    }

    /** Year, month and day. */
    public static DateFormat getFullDateFormat(Locale locale) {
        return skeletonFormat("yMMMd", locale);
    }

    public static DateFormat getFullDateFormatCompat(Locale locale) {
        return utc(DateFormat.getDateInstance(DateFormat.MEDIUM, locale));
    }

    /** Hour and minute. */
    public static DateFormat getTimeFormat(Locale locale) {
        return skeletonFormat("jm", locale);
    }

    /** Weekday, month and day. */
    public static DateFormat getWeekdayFormat(Locale locale) {
        return skeletonFormat("EMMMd", locale);
    }

    /** The full date in the locale's long form. */
    public static DateFormat getFallbackFormat(Locale locale) {
        return utc(DateFormat.getDateInstance(DateFormat.LONG, locale));
    }
}
