package com.ixlefen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date parsing and the date and time texts the screens show. DateUtils2 and DateTimeUtils are it too. */
public class DateTimeUtil {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text, boolean utc) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The server's time stamps, e.g. 2016-05-04T03:02:01.123Z (UTC); null when unreadable. */
    public static Date parseIsoTime(String text) {
        Date date = parse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", text, true);
        return date != null ? date : parse("yyyy-MM-dd'T'HH:mm:ss'Z'", text, true);
    }

    public static Date parseDate(String text) {
        Date date = parseIsoTime(text);
        return date != null ? date : parse("yyyy-MM-dd", text, false);
    }

    /** "刚刚", minutes, hours or days ago, and the date itself after a month. */
    public static String formatRelativeTime(Date date) {
        return date == null ? "" : formatRelativeTime(date.getTime());
    }

    public static String formatRelativeTime(long millis) {
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return format("yyyy-MM-dd", new Date(millis));
    }

    public static String formatDotDate(Date date) {
        return date == null ? "" : format("yyyy.MM.dd", date);
    }

    public static String formatDate(Date date) {
        return format("yyyyMMdd_HHmmss", date);
    }

    public static String formatDateTime(Date date) {
        return date == null ? "" : format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String formatDateTimeMillis(long millis) {
        return formatDateTime(new Date(millis));
    }

    public static String formatTime(Date date) {
        return date == null ? "" : format("yyyy-MM-dd HH:mm", date);
    }

    public static String formatDayString(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** Today as yyyy-MM-dd. */
    public static String getTodayString() {
        return formatDayString(new Date());
    }

    public static String getTodayDateString() {
        return getTodayString();
    }

    /** Today as the number yyyyMMdd. */
    public static int getTodayInt() {
        return Integer.parseInt(format("yyyyMMdd", new Date()));
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDate(long first, long second) {
        return isSameDay(first, second);
    }

    public static boolean isTodayMillis(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    /** Whether date lies in [dates[0], dates[1]). */
    public static boolean isInDateRange(Date date, Date... dates) {
        return date != null && !date.before(dates[0]) && date.before(dates[1]);
    }

    /** Seconds from now until the given server time stamp, negative once it has passed. */
    public static long secondsUntil(String isoTime) {
        Date date = parseIsoTime(isoTime);
        return date == null ? 0 : (date.getTime() - System.currentTimeMillis()) / 1000;
    }

    /** A countdown in milliseconds as HH:mm:ss. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Seconds left as days and hours, or hours and minutes on the last day. */
    public static String formatTimeLeft(long seconds) {
        long minutes = Math.max(seconds, 0) / 60;
        long days = minutes / (24 * 60);
        if (days > 0) {
            return "剩余" + days + "天" + minutes / 60 % 24 + "小时";
        }
        return "剩余" + minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
