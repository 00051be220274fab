package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecordDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

/**
 * Web novels on the shelf, found by the url of the chapter last read.
 */
public class BookNetReadRecordHelper extends BaseDbHelper<BookNetReadRecord, BookNetReadRecordDao> {
    private static volatile BookNetReadRecordHelper sInstance;

    public static BookNetReadRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookNetReadRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookNetReadRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BookNetReadRecordDao getDao() {
        return mDbHelper.getSession().getBookNetReadRecordDao();
    }

    /** All web novels, the one read last first. */
    public List<BookNetReadRecord> getAllNetBooks() {
        return getDao().queryBuilder().orderDesc(BookNetReadRecordDao.Properties.LastReadTime).list();
    }

    public void delete(String lastChapterUrl) {
        if (lastChapterUrl != null) {
            getDao().queryBuilder().where(BookNetReadRecordDao.Properties.LastChapterUrl.eq(lastChapterUrl))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            getDao().detachAll();
        }
    }
}
