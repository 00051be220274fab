/*
 * Formats an epoch-millisecond time with a caller-supplied pattern in the default locale and time
 * zone. A new SimpleDateFormat is created on every call.
 */
package com.ixlefen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
    public static String formatTime(long time, String formatStr) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        String res = simpleDateFormat.format(date);
        return res;
    }
}
