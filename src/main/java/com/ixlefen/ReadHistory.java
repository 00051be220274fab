package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Whether a book is read for the first time, and whether today is the day it was first read. */
public final class ReadHistory {

    private static SharedPreferences prefs() {
        return GlobalConfig.getInstance().getContext().getSharedPreferences("read_history_days", Context.MODE_PRIVATE);
    }

    /** No read history holds the book yet. */
    public static boolean isFirstRead(String bookId) {
        return !ReadHistoryInfoHelper.getInstance().findBookByID(bookId);
    }

    /** The book's first reading day (noted on the first ask) is today. */
    public static boolean isFirstDayRead(String bookId) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String key = "first_read_day_" + bookId;
        String firstDay = prefs().getString(key, null);
        if (firstDay == null) {
            prefs().edit().putString(key, today).apply();
            return true;
        }
        return today.equals(firstDay);
    }
}
