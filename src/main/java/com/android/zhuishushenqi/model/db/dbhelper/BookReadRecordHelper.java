/*
 * Keeps the local bookshelf table BookReadRecords and answers queries on it through a greenDAO
 * DAO. Each add path builds a BookReadRecord from one of several network models (BookInfo,
 * RemoteBookShelf.Book or one of three recommendation beans). It stamps the record with the
 * current user id and local modified time through addUserInfo, then writes it; several BookInfo
 * paths first hard-delete the old row and then post a NamedOption with the book id. Removal has
 * two tiers: delete marks a row as deleted, clears its feeding flags and removes the book's toc,
 * download and V3 records, while trulyDelete and the SQL clean-up methods drop rows outright. Most
 * readers filter on the deleted and feeding columns, through QueryBuilder or through raw SQL
 * passed to getBookIds.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.NewUserRecommendBookModel;
import com.sollalix.zhuishushenqi.model.RecommendBook;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;
import com.ixlefen.PushIdUtils;
import com.ixlefen.BookRemovedEvent;
import com.ixlefen.PreferenceManager2;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.BusProvider;
import com.ixlefen.AppExecutors;
import com.ixlefen.CollectionUtils;
import com.ixlefen.Logger4;
import com.ixlefen.NamedOption;
import com.ixlefen.SqlUtils;
import com.ixlefen.DateUtils2;
import com.ixlefen.LoginStateChecker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.BaseDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 书架入库
 * 书籍数据封装：
 * 网络获取书籍后{@linkplain BookInfo}->{@linkplain com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord}
 * 通过{@linkplain BookReadRecordHelper#create(BookInfo, String, String, String, int, int, int)}进行封装进数据库
 * 并且联动缓存章节目录
 * {@linkplain TocReadRecordHelper#create(String, String, String, String, int, int)}
 * <p/>
 */
public class BookReadRecordHelper extends BaseDbHelper<BookReadRecord, BookReadRecordDao> {

    /**
     * Lazily built shared instance; volatile so that the double-checked locking in getInstance
     * hands other threads a fully constructed helper.
     */
    private volatile static BookReadRecordHelper sInstance = null;
    /**
     * Sub-helpers that delete and the create paths use to keep the toc, V3, download and cloud
     * reading records in step with the shelf row.
     */
    public TocReadRecordHelper mTocReadRecordHelper = new TocReadRecordHelper();
    public BookRecordV3Helper mBookRecordV3Helper = new BookRecordV3Helper();
    public BookDlRecordHelper mBookDlRecordHelper = new BookDlRecordHelper();
    public CloudReadRecordHelper mCloudReadRecordHelper = new CloudReadRecordHelper();
    /**
     * Written by getCreateBookRecordByRemoteBookShelf on the shared instance; each conversion
     * overwrites them, so they only hold the values of the most recently converted book.
     */
    public RemoteBookShelf.ReadRecord mReadRecord;
    public CloudReadRecord mCloudReadRecord;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static BookReadRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookReadRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookReadRecordHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * addUserInfo stamps the record and save from the base helper writes it.
     */
    public void addAccountInfo(BookReadRecord t) {
        addUserInfo(t);
        save(t);
    }

    /**
     * Every create path calls this before writing. A row without it keeps a null or empty account
     * and is picked up by the unowned-row queries such as getShelfBookIdsNoAccount and
     * deleteWithoutAccountAndDeleted.
     */
    public void addUserInfo(BookReadRecord t) {
        t.setAccount(mUserHelper.getUserId());
        t.setLocalModifiedDate(new Date());
    }

    public void batchAddAccountInfo(String[] bookIds, String accountInfo) {
        // An empty account or an empty or null id array leaves the database untouched.
        if (TextUtils.isEmpty(accountInfo) || CollectionUtils.isEmpty(bookIds)) {
            return;
        }
        try {
            // The statement stops at "where book_id", so the id condition comes from
            // SqlUtils.appendBookIds; only the account is bound as a parameter.
            String insertFormat =  " update BookReadRecords set account = ? where book_id ";
            StringBuilder stringBuilder = SqlUtils.appendBookIds(new StringBuilder(insertFormat), bookIds);
            String sql = stringBuilder.toString();
            getDao().getDatabase().execSQL(sql, new Object[]{accountInfo});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hard-deletes every row marked deleted; this runs the same statement as trulyDeleteAllBooks,
     * but here an SQLException is caught.
     */
    public void cleanShelfWithDeleted() {
        try {
            String sql = "delete from BookReadRecords where deleted = 1 ";
            getDao().getDatabase().execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void create (BookInfo entrance) {
        // A null book or a null id is a no-op.
        if (entrance == null || entrance.getId() == null) {
            return;
        }
        // Removing the row keyed by this id first means the new record starts from BookInfo values
        // alone and keeps no earlier state from the old row.
        trulyDelete(entrance.getId());
        BookReadRecord readRecord = getCreatedBookRecordByBookInfo(entrance);
        addUserInfo(readRecord);
        save(readRecord);
        // The minor category lives outside the table, in shared preferences under "minorcat_" plus
        // the id; for id "abc" the key is "minorcat_abc".
        if (entrance.getId() != null && entrance.getMinorCate() != null) {
            Context context = GlobalConfig.getInstance().getContext();
            SharedPreferencesUtil.putString(context, "minorcat_" + entrance.getId(), entrance.getMinorCate());
        }
        // Posted only after the row is saved, so a listener that reads the book back finds it.
        BusProvider.getStore().post(new NamedOption(readRecord.getBookId()));
    }

    public BookReadRecord createBook(RemoteBookShelf.Book book, boolean trulyDelete) {
        // getCreateBookRecordByRemoteBookShelf already calls addUserInfo; the second call here
        // only refreshes the modified time before save.
        BookReadRecord createBookRecordByRemoteBookShelf = getCreateBookRecordByRemoteBookShelf(book, new BookReadRecord());
        addUserInfo(createBookRecordByRemoteBookShelf);
        save(createBookRecordByRemoteBookShelf);
        return createBookRecordByRemoteBookShelf;
    }


    public void createFeed(RemoteBookShelf.Book book) {
        // Same conversion as createBook, plus the feeding flag and the chapter count at feed time;
        // getAllFeedingOrderByCount later subtracts that count from the current one.
        BookReadRecord readRecord = getCreateBookRecordByRemoteBookShelf(book, new BookReadRecord());
        readRecord.setFeeding(true);
        readRecord.setChapterCountAtFeed(book.getChaptersCount());
        addUserInfo(readRecord);
        // insertOrReplace overwrites an existing row with the same key instead of failing on it.
        getDao().insertOrReplace(readRecord);
    }

    public void delete(final String bookId) {
        // The lookup and soft delete run on the DB pool, so this returns before the row changes.
        // An unknown id makes get return null, which delete(BookReadRecord) ignores.
        AppExecutors.getDbPool().execute(new Runnable() {
            @Override
            public void run() {
                BookReadRecord record = get(bookId);
                delete(record);
            }
        });
    }

    /**
     * Synchronous form of delete(String): the lookup and soft delete run on the calling thread.
     */
    public void deleteBook(String bookId) {
        delete(get(bookId));
    }

    public void deleteBooks(String[] bookIds) {
        // A null or empty array is a no-op; otherwise each id is soft-deleted in its own
        // transaction.
        if (CollectionUtils.isEmpty(bookIds)) {
            return;
        }
        for (String bookId : bookIds) {
            deleteBook(bookId);
        }
    }

    public void deleteWithoutAccount(String id) {
        // Hard-deletes rows owned by some other account: the account must be non-empty and differ
        // from id. For id "u1", rows with "u2" go, while rows with "u1", '' or NULL stay.
        String sql = "delete from " + "BookReadRecords" + " where" + " ( " + BookReadRecordDao.Properties.Account.columnName + " is not null AND "
                + BookReadRecordDao.Properties.Account.columnName + " <> '') AND " + BookReadRecordDao.Properties.Account.columnName + " " + "<> ?";
        getDao().getDatabase().execSQL(sql, new String[]{id});
    }

    public void deleteWithoutAccountAndDeleted() {
        // Hard-deletes rows that are both unowned (NULL or empty account) and marked deleted;
        // owned deleted rows remain.
        String sql = "delete from " + "BookReadRecords" + " where" + " ( " + BookReadRecordDao.Properties.Account.columnName + " is null OR "
                + BookReadRecordDao.Properties.Account.columnName + " = '' ) AND " + BookReadRecordDao.Properties.Deleted.columnName + " = 1 ";
        getDao().getDatabase().execSQL(sql);
    }

    /**
     * Returns the first matching row whatever its deleted flag; a null id or no match gives null.
     * getOnShelf is the variant that skips deleted rows.
     */
    public BookReadRecord get(String bookId) {
        if (bookId == null) {
            return null;
        }
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        qb.where(BookReadRecordDao.Properties.Book_id.eq(bookId));
        List<BookReadRecord> list = qb.list();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    public List<BookReadRecord> getAll() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        // Only the deleted flag is checked, so feeding rows are included; no order is requested.
        qb.where(BookReadRecordDao.Properties.Deleted.eq(0));
        List<BookReadRecord> list = qb.list();
        return list;
    }

    public String getAllBookIds() {
        // Same id set as getAllBookIdsNoDelete but comma-joined through getBookIdsFromList, giving
        // "" when there are none.
        String allSQL = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords where " + BookReadRecordDao.Properties.Deleted.columnName + " = 0 ";
        return getBookIdsFromList(allSQL);
    }

    /**
     * @return 返回没有被删除书的id 数组
     */
    public String[] getAllBookIdsNoDelete() {
        String getAllNoDeleteSQL = "select book_id from BookReadRecords where deleted = 0 ";
        return getBookIds(getAllNoDeleteSQL);
    }

    public List<BookReadRecord> getAllBookNameContainKeyWord(String keyWord) {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        // The keyword is wrapped in % on both sides, so % or _ inside it also act as LIKE
        // wildcards, and an empty keyword matches every title.
        qb.where(BookReadRecordDao.Properties.Deleted.eq(0),
                BookReadRecordDao.Properties.Title.like("%" + keyWord + "%"));
        return qb.list();
    }

    public List<BookReadRecord> getAllFeedFat() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        // Requires both feeding and feedFat; the deleted flag is not checked.
        qb.where(BookReadRecordDao.Properties.Feeding.eq(1),
                BookReadRecordDao.Properties.FeedFat.eq(1));
        List<BookReadRecord> list = qb.list();
        return list;
    }

    public List<BookReadRecord> getAllFeedNoDelete() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        // Feeding rows that are not deleted.
        qb.where(BookReadRecordDao.Properties.Feeding.eq(1),
                BookReadRecordDao.Properties.Deleted.eq(0));
        List<BookReadRecord> list = qb.list();
        return list;
    }

    public List<BookReadRecord> getAllFeeding() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        // All feeding rows, including deleted ones.
        qb.where(BookReadRecordDao.Properties.Feeding.eq(1));
        List<BookReadRecord> list = qb.list();
        return list;
    }

    public List<BookReadRecord> getAllFeedingOrderByCount() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        qb.where(BookReadRecordDao.Properties.Feeding.eq(1));
        // Sorts by chapters added since the book was fed, computed in SQL: ChapterCount 120 with
        // ChapterCountAtFeed 100 gives 20 and sorts ahead of a book at 5.
        String orderSql = "(" + BookReadRecordDao.Properties.ChapterCount.columnName
                + " - " + BookReadRecordDao.Properties.ChapterCountAtFeed.columnName + ") DESC ";
        qb.orderRaw(orderSql);
        return qb.list();
    }

    public List<BookReadRecord> getAllNoFeed() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        // Not feeding and not deleted.
        qb.where(BookReadRecordDao.Properties.Feeding.eq(0),
                BookReadRecordDao.Properties.Deleted.eq(0));
        List<BookReadRecord> list = qb.list();
        return list;
    }


    public List<BookReadRecord> getAllNotDeleted() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        qb.where(BookReadRecordDao.Properties.Deleted.eq(0));
        // Pinned books (Is_top) first, then the most recently read among each group.
        qb.orderDesc(BookReadRecordDao.Properties.Is_top, BookReadRecordDao.Properties.ReadTime);
        List<BookReadRecord> list = qb.list();
        return list;
    }

    public List<BookReadRecord> getAllWithDelNoFeed() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        // Feeding is 0 while the deleted flag is ignored, so deleted non-feeding rows are returned
        // too.
        qb.where(BookReadRecordDao.Properties.Feeding.eq(0));
        List<BookReadRecord> list = qb.list();
        return list;
    }

    /**
     * @return 获取所有没有被删除的非追订书
     */
    public List<BookReadRecord> getAllWithTopNoFeed() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        qb.where(BookReadRecordDao.Properties.Deleted.eq(0),
                BookReadRecordDao.Properties.Feeding.eq(0));
        // Differs from getAllWithTopNoFeedByRead only in the second sort key, which is Updated
        // here and ReadTime there.
        qb.orderDesc(BookReadRecordDao.Properties.Is_top, BookReadRecordDao.Properties.Updated);
        List<BookReadRecord> list = qb.list();
        return list;
    }

    /**
     * @return 获取所有没有被删除的非追订书，按阅读时间排序
     */
    public List<BookReadRecord> getAllWithTopNoFeedByRead() {
        QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
        qb.where(BookReadRecordDao.Properties.Deleted.eq(0),
                BookReadRecordDao.Properties.Feeding.eq(0));
        qb.orderDesc(BookReadRecordDao.Properties.Is_top, BookReadRecordDao.Properties.ReadTime);
        List<BookReadRecord> list = qb.list();
        return list;
    }

    public String getBookFeedIds() {
        // Ids of all feeding rows, deleted or not, comma-joined.
        String allSQL = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords where " + BookReadRecordDao.Properties.Feeding.columnName + " = 1 ";
        return getBookIdsFromList(allSQL);
    }

    /**
     * 通过sql语句获取到书籍id列表
     */
    public String[] getBookIds(String sql) {
        // The book_id column is looked up by name, so sql must select it. Any exception is printed
        // and the ids read before it are returned, so the result is at worst an empty array and is
        // not null.
        List<String> list = new ArrayList<>();
        try {
            // This reads through the session database of mDbHelper rather than getDao().
            Cursor c = mDbHelper.getSession().getDatabase().rawQuery(sql, null);
            while (c.moveToNext()) {
                String bookId = c.getString(c.getColumnIndex(BookReadRecordDao.Properties.Book_id.columnName));
                list.add(bookId);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list.toArray(new String[0]);
    }

    /**
     * 通过sql语句 获取到书籍id列表，并且封装成String
     */
    public String getBookIdsFromList(String sql) {
        String[] arr = getBookIds(sql);
        String join = "";
        // An empty array gives ""; ["a", "b"] gives "a,b".
        if (arr.length == 0) {
            return join;
        }
        join = TextUtils.join(",", arr);
        return join;
    }

    public String getBookRecordIds() {
        // Every row, including deleted and feeding ones.
        String allSQL = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords";
        return getBookIdsFromList(allSQL);
    }

    public String getBookRecordIdsNoFeed() {
        // Same set as getShelfBookIds, joined into one string.
        String allSQL = "select " + BookReadRecordDao.Properties.Book_id.columnName +
                " from BookReadRecords where " + BookReadRecordDao.Properties.Feeding.columnName + " = 0 and " + BookReadRecordDao.Properties.Deleted.columnName + " = 0 ";
        return getBookIdsFromList(allSQL);
    }

    public BookReadRecord getCreateBookRecordByRemoteBookShelf(RemoteBookShelf.Book book, BookReadRecord record) {
        // Builds a new record from the remote book; content type defaults to "txt" and major
        // category to "" when they are missing.
        record = new BookReadRecord();
        record.setBook_id(book.getId());
        record.setTitle(book.getTitle());
        record.setCover(book.getCover());
        record.setLast_chapter(book.getLastChapter());
        record.setUpdated(book.getUpdated());
        record.set_le(book.is_le());
        record.set_ss(book.is_ss());
        record.set_gg(book.is_gg());
        record.set_ff(book.is_ff());
        record.setSubscript(book.getSubscript());
        record.setAllowVoucher(book.isAllowVoucher());
        record.setAllowMonthly(book.isAllowMonthly());
        record.setChapterCount(book.getChaptersCount());
        record.setAuthor(book.getAuthor());
        record.setContentType(book.getContentType() == null ? "txt" : book.getContentType());
        record.setMajorCate(book.getMajorCate() == null ? "" : book.getMajorCate());
        record.setSizetype(book.getSizetype());
        record.setBuytype(book.getBuytype());
        record.setEnSource(book.getEnSource());
        record.setIsSerial(book.isSerial());

        // When the remote book carries a reading position, the position is copied into ReadTime
        // and the cloud read record as well as the shelf row.
        mReadRecord = book.getReadRecord();
        if (mReadRecord != null) {
            // Null fields become "" so the cloud record gets no null strings. The toc id is copied
            // to the shelf record only when it is present, so the new record otherwise keeps its
            // default.
            String bookId = mReadRecord.getBook() != null ? mReadRecord.getBook() : "";
            String title = mReadRecord.getTitle() != null ? mReadRecord.getTitle() : "";
            String tocId = mReadRecord.getTocId() != null ? mReadRecord.getTocId() : "";
            if (mReadRecord.getTocId() != null) {
                record.setTocId(tocId);
            }
            String tocName = mReadRecord.getTocName() != null ? mReadRecord.getTocName() : "";
            // Negative positions are normalised to -1: an order of -5 becomes -1, while 0 stays 0.
            int order = mReadRecord.getOrder() >= 0 ? mReadRecord.getOrder() : -1;
            int wordIndex = mReadRecord.getWordIndex() >= 0 ? mReadRecord.getWordIndex() : -1;
            String updated = "";
            if (mReadRecord.getUpdated() != null) {
                updated = mReadRecord.getUpdated();
                // The pattern carries no zone, so the text is read in the device's default time
                // zone; parse(String) needs only the leading part to match, so text after the
                // seconds is ignored.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
                try {
                    Date date = inputFormat.parse(mReadRecord.getUpdated());
                    record.setReadTime(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With a non-empty book id, an existing cloud record is overwritten field by field and
            // saved; otherwise a new one is created from the same values.
            if (!TextUtils.isEmpty(bookId)) {
                mCloudReadRecord = mCloudReadRecordHelper.get(bookId);
                if (mCloudReadRecord != null) {
                    mCloudReadRecord.setBookId(bookId);
                    mCloudReadRecord.setTocId(tocId);
                    mCloudReadRecord.setTocName(tocName);
                    mCloudReadRecord.setReadTitle(title);
                    mCloudReadRecord.setBookOrder(order);
                    mCloudReadRecord.setWordIndex(wordIndex);
                    mCloudReadRecord.setUpDateTime(updated);
                    mCloudReadRecordHelper.save(mCloudReadRecord);
                } else {
                    mCloudReadRecordHelper.create(bookId, tocId, tocName, title, order, wordIndex, updated);
                }
            }
        }

        // Have_cp is stored as 1 for true and 2 for false, not as 0 and 1.
        if (book.isHasCp()) {
            record.setHave_cp(1);
        } else {
            record.setHave_cp(2);
        }
        addUserInfo(record);
        return record;
    }

    private BookReadRecord getCreateBookRecordByRecommendBook(RecommendBook recommendBook) {
        // Marks the record as recommended and takes _ff from isAllowFree; the record is returned
        // without being saved.
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(recommendBook.get_id());
        record.setTitle(recommendBook.getTitle());
        record.setCover(recommendBook.getCover());
        record.setLast_chapter(recommendBook.getLastChapter());
        record.setUpdated(recommendBook.getUpdated());
        record.set_le(recommendBook.is_le());
        record.set_ss(recommendBook.is_ss());
        record.set_gg(recommendBook.is_gg());
        record.set_ff(recommendBook.isAllowFree());
        record.setAllowVoucher(recommendBook.isAllowVoucher());
        record.setAllowMonthly(recommendBook.isAllowMonthly());
        record.setChapterCount(recommendBook.getChaptersCount());
        record.setAuthor(recommendBook.getAuthor());
        record.setRecommended(true);
        record.setContentType(recommendBook.getContentType() == null ? "txt" : recommendBook.getContentType());
        record.setMajorCate(recommendBook.getMajorCate() == null ? "" : recommendBook.getMajorCate());
        record.setSizetype(recommendBook.getSizetype());
        record.setBuytype(recommendBook.getBuytype());
        record.setEnSource(recommendBook.getEnSource());
        record.setIsSerial(recommendBook.isSerial());

        if (recommendBook.isHasCp()) {
            record.setHave_cp(1);
            //有cp的推荐书，readMode 设为 9
            record.setReadMode(9);
        } else {
            record.setHave_cp(2);
        }

        return record;
    }

    private BookReadRecord getCreateBookRecordByRecommendBook(NewUserRecommendBookModel.RecommendBook recommendBook) {
        // Same mapping as the RecommendBook overload, for the new-user recommendation model.
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(recommendBook.get_id());
        record.setTitle(recommendBook.getTitle());
        record.setCover(recommendBook.getCover());
        record.setLast_chapter(recommendBook.getLastChapter());
        record.setUpdated(recommendBook.getUpdated());
        record.set_le(recommendBook.is_le());
        record.set_ss(recommendBook.is_ss());
        record.set_gg(recommendBook.is_gg());
        record.set_ff(recommendBook.isAllowFree());
        record.setAllowVoucher(recommendBook.isAllowVoucher());
        record.setAllowMonthly(recommendBook.isAllowMonthly());
        record.setChapterCount(recommendBook.getChaptersCount());
        record.setAuthor(recommendBook.getAuthor());
        record.setRecommended(true);
        record.setContentType(recommendBook.getContentType() == null ? "txt" : recommendBook.getContentType());
        record.setMajorCate(recommendBook.getMajorCate() == null ? "" : recommendBook.getMajorCate());
        record.setSizetype(recommendBook.getSizetype());
        record.setBuytype(recommendBook.getBuytype());
        record.setEnSource(recommendBook.getEnSource());
        record.setIsSerial(recommendBook.isSerial());

        if (recommendBook.isHasCp()) {
            record.setHave_cp(1);
            //有cp的推荐书，readMode 设为 9
            record.setReadMode(9);
        } else {
            record.setHave_cp(2);
        }

        return record;
    }

    private BookReadRecord getCreateBookRecordByBookShelfEmptyRecommendBook(BookShelfEmptyRecommendBean recommendBook) {
        // Unlike the other recommendation mappings, this one sets neither _le, _ss nor the size
        // type, which keep their defaults.
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(recommendBook.get_id());
        record.setTitle(recommendBook.getTitle());
        record.setCover(recommendBook.getCover());
        record.setLast_chapter(recommendBook.getLastChapter());
        record.setUpdated(recommendBook.getUpdated());
        record.set_gg(recommendBook.is_gg());
        record.set_ff(recommendBook.isAllowFree());
        record.setAllowVoucher(recommendBook.isAllowVoucher());
        record.setAllowMonthly(recommendBook.isAllowMonthly());
        record.setChapterCount(recommendBook.getChaptersCount());
        record.setAuthor(recommendBook.getAuthor());
        record.setRecommended(true);
        record.setContentType(recommendBook.getContentType() == null ? "txt" : recommendBook.getContentType());
        record.setMajorCate(recommendBook.getMajorCate() == null ? "" : recommendBook.getMajorCate());
        record.setBuytype(recommendBook.getBuytype());
        record.setEnSource(recommendBook.getEnSource());
        record.setIsSerial(recommendBook.isSerial());
        if (recommendBook.isHasCp()) {
            record.setHave_cp(1);
            //有cp的推荐书，readMode 设为 9
            record.setReadMode(9);
        } else {
            record.setHave_cp(2);
        }

        return record;
    }

    public BookReadRecord getCreatedBookRecordByBookInfo(BookInfo info) {
        // ReadTime is set to now, so the book sorts first in the ReadTime orderings. Content type
        // and major category are copied without defaults and may stay null. No account is set
        // here; callers run addUserInfo.
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(info.getId());
        record.setTitle(info.getTitle());
        record.setCover(info.getCover());
        record.set_le(info.is_le());
        record.set_ss(info.is_ss());
        record.set_ff(info.isAllowFree());
        record.set_gg(info.is_gg());
        record.setAllowVoucher(info.isAllowVoucher());
        record.setLast_chapter(info.getLastChapter());
        record.setUpdated(info.getUpdated());
        record.setChapterCount(info.getChaptersCount());
        record.setAuthor(info.getAuthor());
        record.setAllowMonthly(info.isAllowMonthly());
        record.setContentType(info.getContentType());
        record.setMajorCate(info.getMajorCate());
        record.setSizetype(info.getSizetype());
        record.setReadTime(new Date());
        record.setBuytype(info.getBuytype());
        record.setEnSource(info.getEnSource());
        record.setIsSerial(info.isSerial());

        if (info.isHasCp()) {
            record.setHave_cp(1);
        } else {
            record.setHave_cp(2);
        }
        return record;
    }

    public BookReadRecord getCreatedFeedBook(RemoteBookShelf.Book book, BookReadRecord record) {
        // Unsaved feed variant of createFeed; the caller writes the returned record.
        record = getCreateBookRecordByRemoteBookShelf(book, new BookReadRecord());
        record.setFeeding(true);
        record.setChapterCountAtFeed(book.getChaptersCount());
        addUserInfo(record);
        return record;
    }

    public String[] getFeedBookIds() {
        // Feeding rows, deleted or not, as an array.
        String allSQL = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords where " + BookReadRecordDao.Properties.Feeding.columnName + " = 1 ";
        return getBookIds(allSQL);
    }

    public String[] getFeedBookIdsNoAccount() {
        // Feeding rows that are not deleted and have no account.
        String sql = " select book_id from BookReadRecords where deleted = 0 and ( account is null or account = '' ) and feeding = 1 ";
        try {
            return getBookIds(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BookReadRecord getOnShelf(String bookId) {

        // A null id gives null; unlike get, deleted rows are skipped, and any query exception is
        // printed and returns null.
        if (bookId == null) {
            return null;
        }
        try {
            QueryBuilder<BookReadRecord> qb = getDao().queryBuilder();
            qb.where(BookReadRecordDao.Properties.Book_id.eq(bookId), BookReadRecordDao.Properties.Deleted.eq(0));
            List<BookReadRecord> list = qb.list();
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取未关联账号的 推荐书籍id列表
     */
    public String[] getRecommendBookIds() {
        try {
            // Recommended rows that are not deleted and have no account yet.
            String sql = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords where " + BookReadRecordDao.Properties.Recommended.columnName + " = 1 and ( account is null OR account = '' ) and deleted = 0";
            return getBookIds(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @return 获取需要订阅的书籍List
     * <p/>
     * 查询条件为：该书没删除且非追更，且
     * 1.阅读时间在配置的天数内；
     * 2.若1没有结果，则按阅读时间倒序取配置数量的书籍。
     */
    public List<BookSubRecord> getRecords4NeedSubscribe() {
        // The first query keeps non-deleted, non-feeding rows whose ReadTime is at or after the
        // cutoff; ReadTime is compared as epoch milliseconds, the form in which greenDAO stores a
        // Date.
        int days = LoginStateChecker.getSubscribeDays();

        String baseSql = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords where "
                + BookReadRecordDao.Properties.Deleted.columnName + "=? and " + BookReadRecordDao.Properties.Feeding.columnName + "=?";

        Date curtime = DateUtils2.getDateBeforeDays(days - 1);
        String sql1 = baseSql + " and " + BookReadRecordDao.Properties.ReadTime.columnName + ">=?";
        Logger4.logError("GeTuiIntentService", "sql1:" + sql1);
        Logger4.logError("GeTuiIntentService", "curtime:" + curtime.getTime());
        // The bound values follow the placeholder order: deleted 0, feeding 0, then the cutoff in
        // milliseconds.
        Cursor c = getDao().getDatabase().rawQuery(sql1, new String[]{"0", "0", String.valueOf(curtime.getTime())});
        // When nothing was read since the cutoff, the query falls back to the most recently read
        // rows up to the configured limit; with a limit of 3 it takes the three newest ReadTime
        // values.
        if (c == null || c.getCount() == 0) {
            String sql2 = baseSql + " order by " + BookReadRecordDao.Properties.ReadTime.columnName + " desc LIMIT ?";
            Logger4.logError("GeTuiIntentService", "sql2:" + sql2);
            int limit = LoginStateChecker.getSubscribeLimit();
            c = getDao().getDatabase().rawQuery(sql2, new String[]{"0", "0", String.valueOf(limit)});
        }
        List<BookSubRecord> bookIds = new ArrayList<>();
        // Each book id is turned into a push id; no rows give an empty list.
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                BookSubRecord ret = new BookSubRecord();
                ret.pushId = PushIdUtils.toPushId(c.getString(0));
                bookIds.add(ret);
            }
            c.close();
        }
        return bookIds;
    }

    /**
     * 获取书架bookId
     */
    public String[] getShelfBookIds() {
        // Ids of shelf books that are neither feeding nor deleted.
        String allSQL = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords where "
                + BookReadRecordDao.Properties.Feeding.columnName + " = 0 and " + BookReadRecordDao.Properties.Deleted.columnName + " = 0 ";
        return getBookIds(allSQL);
    }

    public String[] getShelfBookIdsNoAccount() {
        // Non-feeding, non-deleted rows with no account.
        String sql = " select book_id from BookReadRecords where deleted = 0 and ( account is null or account = '' ) and feeding = 0 ";
        try {
            return getBookIds(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public boolean hasReadBook() {
        try {
            // True when any non-deleted row exists, feeding rows included.
            String allSQL = "select " + BookReadRecordDao.Properties.Book_id.columnName + " from BookReadRecords where " + BookReadRecordDao.Properties.Deleted.columnName + " = 0 ";
            String[] books = getBookIds(allSQL);
            return books != null && books.length > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void insertOrReplace(List<BookReadRecord> list) {
        // Writes the whole list in one transaction, overwriting rows with matching keys.
        getDao().insertOrReplaceInTx(list);
    }

    public boolean isOldUser() {
        // Counts every row, deleted ones included, so a user who removed every book still counts.
        return getDao().queryBuilder().count() > 0;
    }

    public void trulyDelete(String id) {
        // Hard delete by key: unlike delete, it posts no event and leaves the toc, download and V3
        // records in place.
        getDao().deleteByKey(id);
    }

    public void trulyDeleteAllBooks() {
        // Same statement as cleanShelfWithDeleted, but here an SQLException reaches the caller.
        String sql = "delete from BookReadRecords where deleted = 1 ";
        getDao().getDatabase().execSQL(sql);
    }

    public void trulyDeleteList(final List<BookReadRecord> bookReadRecords) {
        // Runs on the DB pool, and the whole list is removed in one transaction.
        AppExecutors.getDbPool().execute(new Runnable() {
            @Override
            public void run() {
                getDao().deleteInTx(bookReadRecords);
            }
        });
    }

    public void updateFf() {
        // One-time migration guarded by the session flag "key_has_update_ff": every row's _ff is
        // set to its allowMonthly value. The flag is set only after execSQL returns, so a failed
        // update is retried on the next call.
        boolean hasUpdated = PreferenceManager2.getSessionPrefs().getBoolean("key_has_update_ff", Boolean.FALSE);
        if (!hasUpdated) {
            String sql = " update BookReadRecords set _ff  = allowMonthly; ";//将老书籍 包月字段 和 免费字段 统一。
            getDao().getDatabase().execSQL(sql);
            PreferenceManager2.getSessionPrefs().putBoolean("key_has_update_ff", true);
        }
    }

    public void updateRecommendBook() {
        // With no signed-in user this is a no-op. Otherwise every recommended row gets the current
        // account, including deleted rows and rows already owned by another account.
        String curUserId = mUserHelper.getUserId();
        if (TextUtils.isEmpty(curUserId)) {
            return;
        }

        try {
            String sql = "update BookReadRecords set account = ? where recommended = 1";
            getDao().getDatabase().execSQL(sql, new Object[]{curUserId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(final BookReadRecord book) {
        // A null book is a no-op; the remaining steps run inside one mDbHelper transaction.
        if (book == null) {
            return;
        }
        mDbHelper.doThingsInTransaction(new Runnable() {
            @Override
            public void run() {
                try {
                    //移入回收站（标记删除），与本地真实删除分开
                    book.setDeleted(true);
                    // Clearing the feeding flags drops the row from the feeding queries as well as
                    // the shelf ones.
                    book.setFeeding(false);
                    book.setFeedFat(false);

                    addUserInfo(book);
                    save(book);
                    String bookId = book.getBookId();
                    // Removes the book's toc, download and V3 records, then announces the removal
                    // with BookRemovedEvent.
                    mTocReadRecordHelper.deleteByBookId(bookId);
                    mBookDlRecordHelper.delete(bookId);
                    mBookRecordV3Helper.deleteRecord(bookId);
                    BusProvider.getStore().post(new BookRemovedEvent(bookId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public BookReadRecordDao getDao() {
        // When the base helper has no DAO, the one from the current session is returned; if that
        // lookup throws, the exception is printed and super.getDao() is returned.
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getBookReadRecordDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    public void trulyDelete(List<String> idList) {
        // Hard-deletes all listed keys in one transaction.
        getDao().deleteByKeyInTx(idList);
    }

    @Override
    public void update(BookReadRecord t) {
        // Writes straight through the DAO without running addUserInfo, so account and modified
        // time stay as they are.
        getDao().update(t);
    }

    public void create(RemoteBookShelf.Book book) {
        // Unlike the BookInfo paths, the old row is not deleted first.
        BookReadRecord createBookRecordByRemoteBookShelf = getCreateBookRecordByRemoteBookShelf(book, new BookReadRecord());
        addUserInfo(createBookRecordByRemoteBookShelf);
        save(createBookRecordByRemoteBookShelf);
    }

    public BookReadRecord create(RecommendBook recommendBook) {
        // Recommendation records are returned unsaved; the caller persists them, for example
        // through insertOrReplace.
        BookReadRecord readRecord = getCreateBookRecordByRecommendBook(recommendBook);
        addUserInfo(readRecord);
        return readRecord;
    }

    public BookReadRecord create(NewUserRecommendBookModel.RecommendBook recommendBook) {
        // Returns the new-user recommendation record unsaved, with account and modified time set.
        BookReadRecord readRecord = getCreateBookRecordByRecommendBook(recommendBook);
        addUserInfo(readRecord);
        return readRecord;
    }

    public BookReadRecord create(BookShelfEmptyRecommendBean recommendBook) {
        // Returns the empty-shelf recommendation record unsaved, with account and modified time
        // set.
        BookReadRecord readRecord = getCreateBookRecordByBookShelfEmptyRecommendBook(recommendBook);
        addUserInfo(readRecord);
        return readRecord;
    }

    /**
     * 根据书籍信息重新创建阅读记录，并创建目录阅读记录
     */
    public void create(BookInfo entrance, String firstTocId, String firstTocName,
                       String firstTocTitle, int firstTocOrder, int firstWordIndex, int readMode) {
        // There is no null check, so a null entrance throws here. The insert, the toc record and
        // the event each sit in their own try, so if one fails the later ones still run; for
        // example, a failed toc insert still posts the NamedOption.
        String bookId = entrance.getId();
        trulyDelete(bookId);
        BookReadRecord readRecord = getCreatedBookRecordByBookInfo(entrance);
        readRecord.setToc_id(firstTocId);
        readRecord.setReadMode(readMode);
        readRecord.setMajorCate(entrance.getMajorCate());
        readRecord.setContentType(entrance.getContentType());
        addUserInfo(readRecord);
        try {
            getDao().insertOrReplace(readRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mTocReadRecordHelper.create(bookId, firstTocId, firstTocName, firstTocTitle, firstTocOrder, firstWordIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BusProvider.getStore().post(new NamedOption(bookId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void create(BookInfo entrance, String firstTocId, String firstTocName, String firstTocTitle, int firstTocOrder, int firstWordIndex, int dlState, int totalCount, int readMode) {
        // Same as the overload above, except that dlState and totalCount also go to the toc
        // record.
        String bookId = entrance.getId();
        trulyDelete(bookId);
        BookReadRecord readRecord = getCreatedBookRecordByBookInfo(entrance);
        readRecord.setToc_id(firstTocId);
        readRecord.setReadMode(readMode);
        readRecord.setMajorCate(entrance.getMajorCate());
        readRecord.setContentType(entrance.getContentType());
        addUserInfo(readRecord);
        try {
            getDao().insertOrReplace(readRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Passes the download state and total count as well as the first toc position.
            mTocReadRecordHelper.create(bookId, firstTocId, firstTocName, firstTocTitle,
                    firstTocOrder, firstWordIndex, dlState, totalCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BusProvider.getStore().post(new NamedOption(bookId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据书籍信息重新创建阅读记录（不创建目录阅读记录）
     */
    public void create(BookInfo entrance, String firstTocId, int firstTocOrder, int firstWordIndex, int readMode) {
        // Only the shelf row is replaced, without a toc record; save and the event post are not
        // wrapped, so their exceptions reach the caller.
        String bookId = entrance.getId();
        trulyDelete(bookId);
        BookReadRecord readRecord = getCreatedBookRecordByBookInfo(entrance);
        readRecord.setToc_id(firstTocId);
        readRecord.setReadMode(readMode);
        addUserInfo(readRecord);
        save(readRecord);
        BusProvider.getStore().post(new NamedOption(bookId));
    }
}
