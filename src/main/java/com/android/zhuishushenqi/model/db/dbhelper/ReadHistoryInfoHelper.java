/*
 * Keeps per-book reading history (position, chapter, date, content type) in the ReadHistoryInfo
 * table and answers queries over it. Writers either add a full record with add or move a book's
 * position with update, which inserts a partial row when the book is new. Readers fetch one book
 * by id, the newest entry, or lists ordered by Last_Date descending, split by whether Content_Type
 * is "video". delete, deleteAll and closeDataBase act on the session shared with the base class.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfoDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReadHistoryInfoHelper extends BaseDbHelper<ReadHistoryInfo, ReadHistoryInfoDao> {

    private static volatile ReadHistoryInfoHelper sInstance;

    @Override
    public ReadHistoryInfoDao getDao() {
        return mDbHelper.getSession().getReadHistoryInfoDao();
    }

    /**
     * Double-checked locking; the volatile field lets the unlocked check see a fully built helper.
     */
    public static ReadHistoryInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (ReadHistoryInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new ReadHistoryInfoHelper();
                }
            }
        }
        return sInstance;
    }

    public void add(String book_id, String source_id,
                    String last_date, String last_chapter_title, String content_type,
                    String book_name, int last_chapter, int last_word_num,
                    String book_author, int bookReadTime,
                    String book_cover) {
        // The constructor's order differs from this method's: each value goes to its own field.
        ReadHistoryInfo readHistoryInfo = new ReadHistoryInfo(book_id, book_cover,
                book_name, book_author, last_chapter,
                last_chapter_title, last_word_num, last_date,
                bookReadTime,
                source_id, content_type);
        // Because delete treats book_id as the key, a second add for the same book overwrites the
        // earlier row instead of failing.
        getDao().insertOrReplace(readHistoryInfo);
    }

    public boolean findBookByID(String book_id) {

        // Rows with a null Book_Name are skipped, so a book stored only by update's insert branch,
        // which sets no name, reports false here.
        List<ReadHistoryInfo> list = getDao().queryBuilder().where(ReadHistoryInfoDao
                .Properties.Book_Id.eq(book_id), ReadHistoryInfoDao
                .Properties.Book_Name.isNotNull()).list();
        if (!CollectionUtils.isEmpty(list)) {
            ReadHistoryInfo readHistoryInfo = list.get(0);
            if (null == readHistoryInfo) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public ReadHistoryInfo queryLastedBook() {
        QueryBuilder<ReadHistoryInfo> builder = getDao().queryBuilder();
        // Last_Date is a string, so the newest entry is the greatest value in text order; an empty
        // table returns null.
        ArrayList<ReadHistoryInfo> list = (ArrayList<ReadHistoryInfo>) builder.orderDesc(ReadHistoryInfoDao
                .Properties.Last_Date).list();
        if (list.size() > 0) {
            ReadHistoryInfo info = list.get(0);
            return info;
        }
        return null;
    }

    public ArrayList<ReadHistoryInfo> query() {
        QueryBuilder<ReadHistoryInfo> builder = getDao().queryBuilder();
        // The whole history, newest Last_Date first, with no content-type filter.
        ArrayList<ReadHistoryInfo> list = (ArrayList<ReadHistoryInfo>) builder.orderDesc(ReadHistoryInfoDao
                .Properties.Last_Date).list();
        return list;
    }

    public ReadHistoryInfo findReadHistory(String bookId) {
        QueryBuilder<ReadHistoryInfo> builder = getDao().queryBuilder();
        List<ReadHistoryInfo> list = builder.where(ReadHistoryInfoDao
                .Properties.Book_Id.eq(bookId)).list();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    public ArrayList<ReadHistoryInfo> queryBooks() {
        QueryBuilder<ReadHistoryInfo> builder = getDao().queryBuilder();
        // notEq becomes SQL <>, which is not true for NULL, so rows with a null Content_Type
        // appear neither here nor in queryVideos.
        ArrayList<ReadHistoryInfo> list = (ArrayList<ReadHistoryInfo>) builder.where(ReadHistoryInfoDao
                .Properties.Content_Type.notEq("video")).orderDesc(ReadHistoryInfoDao
                .Properties.Last_Date).list();
        return list;
    }

    public ArrayList<ReadHistoryInfo> queryVideos() {
        QueryBuilder<ReadHistoryInfo> builder = getDao().queryBuilder();
        ArrayList<ReadHistoryInfo> list = (ArrayList<ReadHistoryInfo>) builder.where(ReadHistoryInfoDao
                .Properties.Content_Type.eq("video")).orderDesc(ReadHistoryInfoDao
                .Properties.Last_Date).list();
        return list;
    }

    public void delete(String book_id) {
        // Passes book_id as the primary key and deletes it inside its own transaction.
        getDao().deleteByKeyInTx(book_id);
    }

    @Override
    public void deleteAll() {
        // Clears the whole ReadHistoryInfo table through the session rather than through the DAO.
        mDbHelper.getSession().deleteAll(ReadHistoryInfo.class);
    }

    public void closeDataBase() {
        // Closes the database behind the shared session; later queries through it would run
        // against a closed database.
        mDbHelper.getSession().getDatabase().close();
    }

    public void update(String book_id, String source_id, int last_chapter,
                       int last_word_num, String last_date,
                       String last_chapter_title, int time, String type) {
        ReadHistoryInfo readHistoryInfo = null;
        // Looks the book up by Book_Id and edits only the first row found.
        List<ReadHistoryInfo> list = getDao().queryBuilder()
                .where(ReadHistoryInfoDao.Properties.Book_Id
                        .eq(book_id)).list();
        if (!CollectionUtils.isEmpty(list)) {
            readHistoryInfo = list.get(0);
        }
        if (readHistoryInfo != null) {
            readHistoryInfo.setSource_Id(source_id);
            readHistoryInfo.setLast_Chapter(last_chapter);
            readHistoryInfo.setLast_WordNum(last_word_num);
            readHistoryInfo.setLast_Date(last_date);
            readHistoryInfo.setLast_ChapterTitle(last_chapter_title);
            readHistoryInfo.setLast_Time(time);
            readHistoryInfo.setContent_Type(type);
            // update keeps the stored fields not set here, such as book name, cover and author.
            getDao().update(readHistoryInfo);
        } else {
            // For a new book only the arguments are set, so name, cover and author stay unset; for
            // example, update("b1", ...) on an empty table yields a row that query lists but
            // findBookByID("b1") rejects.
            readHistoryInfo = new ReadHistoryInfo();
            readHistoryInfo.setBook_Id(book_id);
            readHistoryInfo.setSource_Id(source_id);
            readHistoryInfo.setLast_Chapter(last_chapter);
            readHistoryInfo.setLast_WordNum(last_word_num);
            readHistoryInfo.setLast_Date(last_date);
            readHistoryInfo.setLast_ChapterTitle(last_chapter_title);
            readHistoryInfo.setLast_Time(time);
            readHistoryInfo.setContent_Type(type);
            getDao().insertOrReplace(readHistoryInfo);
        }
    }
}
