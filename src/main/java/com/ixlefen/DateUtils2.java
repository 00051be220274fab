package com.ixlefen;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** DateTimeUtil under the name its callers use, with the minute stamps of the read history. */
public class DateUtils2 extends DateTimeUtil {

    /** The read history's time stamp, yyyy-MM-dd HH:mm. */
    public static String formatMinute(Date date) {
        return formatTime(date);
    }

    /** A formatMinute stamp in milliseconds, 0 when unreadable. */
    public static long parseMinuteTime(String text) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatDate(long millis) {
        return formatDayString(new Date(millis));
    }

    /** Whether a getTodayString date is today. */
    public static boolean isToday(String day) {
        return getTodayString().equals(day);
    }

    /** Midnight at the start of the day the given number of days ago. */
    public static Date getDateBeforeDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** A countdown in seconds as mm:ss. */
    public static String formatDuration(long seconds) {
        seconds = Math.max(seconds, 0);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
