/*
 * Stores per-book audio reading history and keeps it current as playback moves on.
 * addReaderHistory inserts or replaces a whole record. The update methods first confirm a row
 * exists with findHistory, then rewrite selected columns through the private execSQL wrapper,
 * which swallows SQLException. getAllReaderHistory returns rows ordered by UpdataTime, which
 * updateReaderHistory stamps with the current time.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.AudioReaderHistoryRecord;
import com.android.zhuishushenqi.model.db.dbmodel.AudioReaderHistoryRecordDao;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BaseDbHelper;

import java.util.Date;
import java.util.List;

public class AudioReaderHistoryRecordHelper extends BaseDbHelper<AudioReaderHistoryRecord, AudioReaderHistoryRecordDao> {

    private volatile static AudioReaderHistoryRecordHelper sInstance;

    public static AudioReaderHistoryRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (AudioReaderHistoryRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new AudioReaderHistoryRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public AudioReaderHistoryRecordDao getDao() {
        return mDbHelper.getSession().getAudioReaderHistoryRecordDao();
    }

    /**
     * Failed statements are only printed, so callers cannot tell that an update was lost.
     */
    private void execSQL(String sql, Object[] bindArgs) {
        try {
            getDao().getDatabase().execSQL(sql, bindArgs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addReaderHistory(AudioReaderHistoryRecord record) {
        // A record that conflicts with an existing row replaces it rather than failing.
        getDao().insertOrReplace(record);
    }

    public void deleteAllHistory() {
        getDao().deleteAll();
    }

    public void deleteOneHistory(String bookId) {
        if (TextUtils.isEmpty(bookId)) return;
        String sql = " delete from " + "AudioReaderHistoryRecord" + " where bookId = ? ";
        getDao().getDatabase().execSQL(sql, new Object[]{bookId});
    }

    public AudioReaderHistoryRecord findHistory(String bookId) {
        // If several rows share the book id, the first one returned by the query wins; null means
        // there is no history.
        List<AudioReaderHistoryRecord> informationList = getDao().queryBuilder().where(AudioReaderHistoryRecordDao.Properties.BookId.eq(bookId)).list();
        if (!CollectionUtils.isEmpty(informationList)) {
            return informationList.get(0);
        }
        return null;
    }

    public List<AudioReaderHistoryRecord> getAllReaderHistory() {
        // Ascending order puts the least recently updated record first, e.g. UpdataTime 1000 comes
        // before 2000.
        List<AudioReaderHistoryRecord> informationList = getDao().queryBuilder().orderAsc(AudioReaderHistoryRecordDao.Properties.UpdataTime).list();
        return informationList;
    }

    public void updateReaderHistory(String bookId, String chapterName, int currentTrack, String lastTime) {
        try {
            // The existence check makes the method do nothing for books without history; it never
            // creates a row.
            if (findHistory(bookId) != null) {
                // Strips ASCII double quotes and the left curly quotation mark. A null chapterName
                // throws here and is caught below, so nothing is written.
                chapterName = chapterName.replaceAll("\"", "");
                chapterName = chapterName.replaceAll("\u201c", "");
                String sql = "UPDATE " + "AudioReaderHistoryRecord" + " SET " + AudioReaderHistoryRecordDao.Properties.ChapterName.columnName + " =?," + AudioReaderHistoryRecordDao.Properties.Track.columnName + " =?," + AudioReaderHistoryRecordDao.Properties.LastTime.columnName + " =?," + AudioReaderHistoryRecordDao.Properties.UpdataTime.columnName + " =?" + "  WHERE " + AudioReaderHistoryRecordDao.Properties.BookId.columnName + " =?";
                // Bind order must match the placeholders: chapter name, track, last time, the
                // current epoch milliseconds for UpdataTime, then book id.
                execSQL(sql, new Object[]{chapterName, currentTrack, lastTime, new Date().getTime(), bookId});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateReaderlastTime(String bookId, String lastTime) {
        // Unlike updateReaderHistory, this does not refresh UpdataTime, so the record keeps its
        // place in the getAllReaderHistory order.
        if (findHistory(bookId) != null) {
            String sql = "UPDATE " + "AudioReaderHistoryRecord" + " SET " + AudioReaderHistoryRecordDao.Properties.LastTime.columnName + " =? WHERE " + AudioReaderHistoryRecordDao.Properties.BookId.columnName + " =?";
            execSQL(sql, new Object[]{lastTime, bookId});
        }
    }

}
