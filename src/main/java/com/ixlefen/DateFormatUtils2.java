/*
 * Formats epoch-millisecond times as display strings. Single dates and ranges use a short form
 * when the year matches today's year and a full form otherwise, unless a caller-supplied
 * SimpleDateFormat overrides both rules. The actual patterns come from CalendarUtils, which
 * supplies one formatter on API 24 and later and a compat or fallback one below. Each method
 * without a locale argument passes Locale.getDefault() to its locale variant.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils2 {
    public static Pair<String, String> formatDateRange(@Nullable Long startDate,
                                                       @Nullable Long endDate) {
        // Passing null for the format selects the year-based choice below.
        return formatDateRangeWith(startDate, endDate, null);
    }

    public static Pair<String, String> formatDateRangeWith(@Nullable Long startDate,
                                                           @Nullable Long endDate,
                                                           @Nullable SimpleDateFormat preferDateFormat) {
        // A missing end stays null in the pair. A single known end goes through formatDateWith, so
        // it still follows the preferred format or the current-year rule.
        if (startDate == null && endDate == null) {
            return Pair.create(null, null);
        } else if (startDate == null) {
            return Pair.create(null, formatDateWith(endDate, preferDateFormat));
        } else if (endDate == null) {
            return Pair.create(formatDateWith(startDate, preferDateFormat), null);
        }

        Calendar todayCal = CalendarUtils.getTodayCalendar();
        Calendar startCal = CalendarUtils.createCalendar();
        startCal.setTimeInMillis(startDate);

        Calendar endCal = CalendarUtils.createCalendar();
        endCal.setTimeInMillis(endDate);

        // A preferred format overrides every year rule and formats both ends the same way.
        if (preferDateFormat != null) {
            Date startDateObj = new Date(startDate);
            Date endDateObj = new Date(endDate);
            return Pair.create(preferDateFormat.format(startDateObj),
                    preferDateFormat.format(endDateObj));
        }

        // Worked cases: both ends in today's year give two short forms; both ends in one earlier
        // year give a short start and a full end, so the year appears once; ends in different
        // years give two full forms.
        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
            // same year
            if (startCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
                // same year, the year is same as today's year
                return Pair.create(
                        formatShortDateLocale(startDate, Locale.getDefault()),
                        formatShortDateLocale(endDate, Locale.getDefault())
                );
            } else {
                // same year, but the year is other than today's year
                return Pair.create(
                        formatShortDateLocale(startDate, Locale.getDefault()),
                        formatFullDateLocale(endDate, Locale.getDefault())
                );
            }
        } else {
            // different year
            return Pair.create(
                    formatFullDateLocale(startDate, Locale.getDefault()),
                    formatFullDateLocale(endDate, Locale.getDefault())
            );
        }
    }

    /**
     * @param date millisecond since epoch
     */
    public static String formatDate(long date) {
        return formatDateWith(date, null);
    }

    /**
     * @param preferDateFormat if not null, use this format as date format
     */
    public static String formatDateWith(long date, @Nullable SimpleDateFormat preferDateFormat) {
        // The two calendars matter only when no preferred format is given.
        Calendar todayCal = CalendarUtils.getTodayCalendar();

        Calendar itemCal = CalendarUtils.createCalendar();
        itemCal.setTimeInMillis(date);

        if (preferDateFormat != null) {
            return preferDateFormat.format(new Date(date));
        }

        // Only the year field is compared, so a date a few days ago but in last year still gets
        // the full form.
        if (todayCal.get(Calendar.YEAR) == itemCal.get(Calendar.YEAR)) {
            // the date is in the current year
            return formatShortDate(date);
        } else {
            return formatFullDate(date);
        }
    }

    /**
     * @param date is a long integer for the milliseconds since January 1, 1970, 00:00:00 GMT.
     */
    public static String formatShortDate(long date) {
        return formatShortDateLocale(date, Locale.getDefault());
    }

    public static String formatShortDateLocale(long date, Locale locale) {
        // VERSION_CODES.N is API 24; older devices fall back to the compat formatter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getShortDateFormat(locale).format(new Date(date));
        }
        return CalendarUtils.getShortDateFormatCompat(locale).format(new Date(date));
    }

    /**
     * @param date is a long integer for the milliseconds since January 1, 1970, 00:00:00 GMT.
     */
    public static String formatTime(long date) {
        return formatTimeLocale(date, Locale.getDefault());
    }

    public static String formatTimeLocale(long date, Locale locale) {
        // Below API 24, times and weekdays both use getFallbackFormat, so they print with the same
        // pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getTimeFormat(locale).format(new Date(date));
        }
        return CalendarUtils.getFallbackFormat(locale).format(new Date(date));
    }

    public static String formatDateTimeWithOffset(Context context, long date) {
        // The default zone's offset at that instant, in milliseconds, is positive east of UTC.
        final int offset = TimeZone.getDefault().getOffset(date);
        // shift back by the default time zone offset before formatting
        long correctDate = date - offset;
        // These flags ask for the month and year but not the day of month.
        String dateString = DateUtils.formatDateTime(context, correctDate,
                DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
        return dateString;
    }

    /**
     * @param date is a long integer for the milliseconds since January 1, 1970, 00:00:00 GMT.
     */
    public static String formatFullDate(long date) {
        return formatFullDateLocale(date, Locale.getDefault());
    }

    public static String formatFullDateLocale(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getFullDateFormat(locale).format(new Date(date));
        }
        // Below API 24 the compat full-date formatter is used for the same locale.
        return CalendarUtils.getFullDateFormatCompat(locale).format(new Date(date));
    }

    public static String formatWeekday(long date) {
        return formatWeekdayLocale(date, Locale.getDefault());
    }

    public static String formatWeekdayLocale(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The weekday pattern is used on API 24 and later; older devices print the fallback
            // pattern.
            return CalendarUtils.getWeekdayFormat(locale).format(new Date(date));
        }
        return CalendarUtils.getFallbackFormat(locale).format(new Date(date));
    }

}
