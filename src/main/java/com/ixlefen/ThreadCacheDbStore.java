package com.ixlefen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sollalix.zhuishushenqi.model.ThreadBean;

/**
 * Keeps the app downloads' thread records in DownloadDbHelper's thread_info table, keyed by the
 * apk URL.
 */
public class ThreadCacheDbStore implements ThreadCacheStore {
    public final DownloadDbHelper dbHelper;

    public ThreadCacheDbStore(Context context) {
        this.dbHelper = DownloadDbHelper.getInstance(context);
    }

    @Override
    public synchronized void removeThread(String url) {
        dbHelper.getWritableDatabase().delete("thread_info", "url = ?", new String[]{url});
    }

    @Override
    public synchronized void saveThread(ThreadBean threadBean) {
        ContentValues values = new ContentValues();
        values.put("thread_id", threadBean.getId());
        values.put("url", threadBean.getUrl());
        values.put("start", threadBean.getStart());
        values.put("end", threadBean.getEnd());
        values.put("finished", threadBean.getFinished());
        values.put("status", threadBean.getStatus());
        dbHelper.getWritableDatabase().insert("thread_info", null, values);
    }

    /** Stores the status and the finished bytes of the thread with this id under the URL. */
    @Override
    public synchronized void saveThreadPage(String url, int status, int threadId, long finished) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("finished", finished);
        dbHelper.getWritableDatabase().update("thread_info", values, "url = ? and thread_id = ?",
                new String[]{url, String.valueOf(threadId)});
    }

    @Override
    public synchronized ThreadBean getThread(String url) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.query("thread_info", null, "url = ?", new String[]{url}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ThreadBean threadBean = new ThreadBean(cursor.getInt(cursor.getColumnIndexOrThrow("thread_id")), url,
                    cursor.getLong(cursor.getColumnIndexOrThrow("start")), cursor.getLong(cursor.getColumnIndexOrThrow("end")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("finished")));
            threadBean.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
            return threadBean;
        }
    }
}
