/*
 * Stores reading positions in the TocReadRecord table: book, table of contents, chapter title and
 * number, character offset, and optionally element and paragraph indexes. Methods catch and print
 * their exceptions, and deleteByBookId catches only SQLException, so failures turn into no-ops or
 * null results. Lookups go by toc id or by book id and return the first match. Book-wide deletes
 * run either at once with raw SQL or as a task on a background pool.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecordDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;
import com.ixlefen.ScanCoordinator;

import java.util.List;

public class TocReadRecordHelper extends BaseDbHelper<TocReadRecord, TocReadRecordDao> {

    private static volatile TocReadRecordHelper sInstance;

    public static TocReadRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (TocReadRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new TocReadRecordHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Uses the session's DAO when the base class has none; exceptions are printed and the base
     * value is returned.
     */
    @Override
    public TocReadRecordDao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getTocReadRecordDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    /**
     * Leaves elementIndex and paragraphIndex unset; the eight-argument overload stores them.
     */
    public void create(String book_id, String toc_id, String toc_name, String chapter_title, int chapter_num, int character_num) {
        try {
            TocReadRecord tocReadRecord = new TocReadRecord();
            tocReadRecord.book_id = book_id;
            tocReadRecord.toc_id = toc_id;
            tocReadRecord.toc_name = toc_name;
            tocReadRecord.chapter_title = chapter_title;
            tocReadRecord.chapter_num = chapter_num;
            tocReadRecord.character_num = character_num;
            // insertOrReplace overwrites a row with the same key instead of failing.
            getDao().insertOrReplace(tocReadRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void create(String book_id, String toc_id, String toc_name, String chapter_title,
                       int chapter_num, int character_num, int elementIndex,
                       int paragraphIndex) {
        try {
            TocReadRecord tocReadRecord = new TocReadRecord();
            tocReadRecord.book_id = book_id;
            tocReadRecord.toc_id = toc_id;
            tocReadRecord.toc_name = toc_name;
            tocReadRecord.chapter_title = chapter_title;
            tocReadRecord.chapter_num = chapter_num;
            tocReadRecord.character_num = character_num;
            tocReadRecord.elementIndex = elementIndex;
            tocReadRecord.paragraphIndex = paragraphIndex;
            getDao().insertOrReplace(tocReadRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteByBookId(String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            // Raw SQL against the TocReadRecords table with the id bound as an argument; a null or
            // empty bookId skips it.
            String sql = " delete from TocReadRecords where book_id = ? ";
            try {
                getDao().getDatabase().execSQL(sql, new Object[]{bookId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteByBookIds(final List<String> bookIds) {
        // Runs on the common pool, so this returns before any row is deleted, and bookIds is read
        // when the task runs, not when it is submitted.
        ScanCoordinator.getCommonPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!CollectionUtils.isEmpty(bookIds)) {
                    try {
                        // Loads the matching records and deletes them in one transaction; a null
                        // or empty list does nothing.
                        List<TocReadRecord> readRecords = getDao()
                                .queryBuilder()
                                .where(TocReadRecordDao.Properties.Book_id.in(bookIds))
                                .list();
                        getDao().deleteInTx(readRecords);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public TocReadRecord get(String toc_id) {
        // A null toc id returns null without querying.
        if (toc_id == null) {
            return null;
        }
        try {
            List<TocReadRecord> list = getDao().queryBuilder()
                    .where(TocReadRecordDao.Properties.Toc_id.eq(toc_id)).list();
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public TocReadRecord getBookRecordIds(String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            try {
                List<TocReadRecord> list = getDao()
                        .queryBuilder()
                        .where(TocReadRecordDao.Properties.Book_id.eq(bookId))
                        .list();
                // Returns only the first record for the book, or null for an empty id, no match,
                // or a failed query.
                if (!CollectionUtils.isEmpty(list)) {
                    return list.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
