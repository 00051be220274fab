package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookFileDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

/**
 * Local txt books on the shelf, keyed by their file path.
 */
public class BookFileHelper extends BaseDbHelper<BookFile, BookFileDao> {
    private static volatile BookFileHelper sInstance;

    public static BookFileHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookFileHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookFileHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BookFileDao getDao() {
        return mDbHelper.getSession().getBookFileDao();
    }

    /** The stored book of this id (its file path), or null. */
    public BookFile findBookFile(String bookId) {
        if (bookId == null) {
            return null;
        }
        return getDao().load(bookId);
    }

    /** The stored books whose name contains the keyword. */
    public List<BookFile> getAllBookNameContainKeyWord(String keyword) {
        return getDao().queryBuilder().where(BookFileDao.Properties.Name.like("%" + keyword + "%")).list();
    }
}
