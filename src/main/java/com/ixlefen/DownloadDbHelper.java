/*
 * Opens download.db at version 1, creates the thread_info table on first creation, and shares one
 * helper through getInstance.
 */
package com.ixlefen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

    public static DownloadDbHelper instance;

    public DownloadDbHelper(Context context){
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row holds a thread id, url, start, end and finished values and a status; _id is
        // assigned automatically.
        String sql = "create table thread_info (_id integer primary key autoincrement," +
                "thread_id integer,url text,start long,end long,finished long, status  integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Lazily creates the helper on the first call. Later calls return it and ignore their context
     * argument.
     */
    public static DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbHelper(context);
        }
        return instance;
    }

}
