/*
 * Reads and updates audio listening history rows keyed by book id. Lookups go through the DAO
 * query builder. Single-column updates are hand-written UPDATE statements that take column names
 * from the DAO Properties but hard-code the table name AudioHistoryRecord, so a table rename has
 * to be repeated here. Updates run through the private execSQL wrapper, which swallows
 * SQLException, whereas delete calls the database directly and lets such exceptions propagate.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.AudioHistoryRecord;
import com.android.zhuishushenqi.model.db.dbmodel.AudioHistoryRecordDao;
import com.ixlefen.BaseDbHelper;

import java.util.Date;
import java.util.List;

public class AudioHistoryRecordHelper extends BaseDbHelper<AudioHistoryRecord, AudioHistoryRecordDao> {

    private volatile static AudioHistoryRecordHelper sInstance;

    public static AudioHistoryRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (AudioHistoryRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new AudioHistoryRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public AudioHistoryRecordDao getDao() {
        return mDbHelper.getSession().getAudioHistoryRecordDao();
    }

    /**
     * Prints and discards SQLException, so a failed update leaves the row unchanged with no signal
     * to the caller.
     */
    private void execSQL(String sql, Object[] bindArgs) {
        try {
            getDao().getDatabase().execSQL(sql, bindArgs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按书籍 id 删除记录
     *
     * @param bookId 书籍id
     */
    public void delete(String bookId) {
        // Null or empty ids return without touching the table.
        if (TextUtils.isEmpty(bookId)) return;
        String sql = "delete from " + "AudioHistoryRecord" + " where bookId = ? ";
        getDao().getDatabase().execSQL(sql, new Object[]{bookId});
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    public AudioHistoryRecord find(String bookId) {
        // distinct() drops duplicate rows from the result; if several rows still remain, only the
        // first is returned.
        List<AudioHistoryRecord> recordList = getDao().queryBuilder().where(AudioHistoryRecordDao.Properties.BookId.eq(bookId)).distinct().list();
        if (recordList != null && !recordList.isEmpty()) {
            return recordList.get(0);
        }
        return null;
    }

    @Override
    public List<AudioHistoryRecord> findAll() {
        return getDao().queryBuilder().distinct().list();
    }

    /**
     * 更新记录的 LastTime 字段
     *
     * @param bookId 书籍id
     * @param time   新的 LastTime 值
     */
    public void updateHistoryLastTime(String bookId, int time) {
        // Same statement as updateLastTime; the only difference is the int parameter, which is
        // bound as an Integer rather than a Long.
        String sql = "UPDATE " + "AudioHistoryRecord" + " SET " + AudioHistoryRecordDao.Properties.LastTime.columnName + " =? WHERE " + AudioHistoryRecordDao.Properties.BookId.columnName + " =?";
        execSQL(sql, new Object[]{time, bookId});
    }

    /**
     * 将记录的上次读取时间更新为当前时间
     *
     * @param bookId 书籍id
     */
    public void updateLastRead(String bookId) {
        String sql = "UPDATE " + "AudioHistoryRecord" + " SET " + AudioHistoryRecordDao.Properties.LastRead.columnName + " =? WHERE " + AudioHistoryRecordDao.Properties.BookId.columnName + " =?";
        // The stored value is the current time in epoch milliseconds, taken from Date.getTime().
        execSQL(sql, new Object[]{new Date().getTime(), bookId});
    }

    /**
     * 更新记录的 LastTime 字段
     *
     * @param bookId 书籍id
     * @param time   新的 LastTime 值
     */
    public void updateLastTime(String bookId, long time) {
        String sql = "UPDATE " + "AudioHistoryRecord" + " SET " + AudioHistoryRecordDao.Properties.LastTime.columnName + " =? WHERE " + AudioHistoryRecordDao.Properties.BookId.columnName + " =?";
        execSQL(sql, new Object[]{time, bookId});
    }

    /**
     * 更新播放章节
     *
     * @param bookId 书籍id
     * @param track  章节序号
     */
    public void updateTrack(String bookId, int track) {
        // When no row has this book id, the UPDATE changes nothing and no error is raised.
        String sql = "UPDATE " + "AudioHistoryRecord" + " SET " + AudioHistoryRecordDao.Properties.Track.columnName + " =? WHERE " + AudioHistoryRecordDao.Properties.BookId.columnName + " =?";
        execSQL(sql, new Object[]{track, bookId});
    }

}
