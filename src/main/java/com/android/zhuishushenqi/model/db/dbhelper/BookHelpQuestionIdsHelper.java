package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.BookHelpQuestionIds;
import com.android.zhuishushenqi.model.db.dbmodel.BookHelpQuestionIdsDao;
import com.ixlefen.BaseDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the book-help questions already shown, so that the list can leave them out.
 */
public class BookHelpQuestionIdsHelper extends BaseDbHelper<BookHelpQuestionIds, BookHelpQuestionIdsDao> {
    private static volatile BookHelpQuestionIdsHelper sInstance;

    public static BookHelpQuestionIdsHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookHelpQuestionIdsHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookHelpQuestionIdsHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BookHelpQuestionIdsDao getDao() {
        return mDbHelper.getSession().getBookHelpQuestionIdsDao();
    }

    public void cacheQuestionIds(String questionId) {
        if (questionId != null) {
            getDao().insertOrReplace(new BookHelpQuestionIds(questionId));
        }
    }

    public List<String> getCacheQuestionIds() {
        List<String> ids = new ArrayList<>();
        for (BookHelpQuestionIds row : getDao().loadAll()) {
            ids.add(row.getQuestionId());
        }
        return ids;
    }
}
