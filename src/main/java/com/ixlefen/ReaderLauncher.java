package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;
import com.sollalix.zhuishushenqi.reader.epub.EpubReaderActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;

/**
 * Opens the txt reader on a book: a book's info, a shelf record, a recommended book, a book id
 * (its info is fetched first) or a local file. The reader gets the book as a ReaderIntentBookInfo
 * carrying the caller's entry parameters.
 */
public class ReaderLauncher {
    public final Activity activity;
    public final ReaderOtherIntentParam param;

    public ReaderLauncher(Activity activity, ReaderOtherIntentParam param) {
        this.activity = activity;
        this.param = param;
    }

    public static ReaderLauncher with(Activity activity, ReaderOtherIntentParam param) {
        return new ReaderLauncher(activity, param);
    }

    /** Whether the activity can still start the reader (not finishing or destroyed). */
    public static boolean canOpen(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean canLaunch(Activity activity) {
        return canOpen(activity);
    }

    public static boolean canOpenReader(Activity activity) {
        return canOpen(activity);
    }

    public static boolean checkCanRead(Activity activity) {
        return canOpen(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return canOpen(activity);
    }

    public static boolean isActivityUsable(Activity activity) {
        return canOpen(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    private ReaderIntentBookInfo newInfo() {
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.mOtherIntentParam = param;
        if (param != null) {
            info.fromWhere = param.getFromWhere();
            info.fromSourcePage = param.getFromSourcePage();
        }
        info.clickTs = System.currentTimeMillis();
        return info;
    }

    /**
     * An epub book ("epub" content) opens in the epub reader, every other book in the txt reader. An epub book that no
     * shelf record gives a toc id reads the toc under its own id (PurchaseApiClient.getToc takes the book's id).
     */
    private void start(ReaderIntentBookInfo info) {
        if ("epub".equals(info.contentType) && info.tocId == null) {
            info.tocId = info.bookId;
        }
        if (canOpen(activity)) {
            activity.startActivity(IntentFactory.createIntent(activity,
                    "epub".equals(info.contentType) ? EpubReaderActivity.class : ReaderNewActivity.class, info));
        }
    }

    public void openBook(BookInfo book) {
        if (book == null) {
            return;
        }
        ReaderIntentBookInfo info = newInfo();
        info.bookId = book.getId();
        info.bookTitle = book.getTitle();
        info.author = book.getAuthor();
        info.coverUrl = book.getCover();
        info.isSerial = book.isSerial();
        info.allowFree = book.isAllowFree();
        info.bookIsMonthly = book.isAllowMonthly();
        info.allowVoucher = book.isAllowVoucher();
        info.majorCate = book.getMajorCate();
        info.minorCate = book.getMinorCate();
        info.contentType = book.getContentType();
        info.enSource = book.getEnSource();
        info.bookChapterCount = book.getChaptersCount();
        start(info);
    }

    public void open(BookInfo book) {
        openBook(book);
    }

    public void openReader(BookInfo book) {
        openBook(book);
    }

    /** A book on the shelf, at its table of contents and read position. */
    public void openBook(BookReadRecord record) {
        if (record == null) {
            return;
        }
        ReaderIntentBookInfo info = newInfo();
        info.bookId = record.getBook_id();
        info.tocId = record.getToc_id();
        info.bookTitle = record.getTitle();
        info.author = record.getAuthor();
        info.coverUrl = record.getCover();
        info.lastChapter = record.getLast_chapter();
        info.updated = record.getUpdated();
        info.bookIsMonthly = record.getAllowMonthly();
        info.majorCate = record.getMajorCate();
        info.contentType = record.getContentType();
        info.sizeType = record.getSizetype();
        info.bookChapterCount = record.getChapterCount();
        start(info);
    }

    public void open(BookReadRecord record) {
        openBook(record);
    }

    public void openBook(BookShelfEmptyRecommendBean book) {
        if (book == null) {
            return;
        }
        ReaderIntentBookInfo info = newInfo();
        info.bookId = book.get_id();
        info.bookTitle = book.getTitle();
        info.author = book.getAuthor();
        info.coverUrl = book.getCover();
        info.isSerial = book.isSerial();
        info.allowFree = book.isAllowFree();
        info.bookIsMonthly = book.isAllowMonthly();
        info.allowVoucher = book.isAllowVoucher();
        info.majorCate = book.getMajorCate();
        info.contentType = book.getContentType();
        info.enSource = book.getEnSource();
        info.lastChapter = book.getLastChapter();
        info.updated = book.getUpdated();
        info.buyType = book.getBuytype();
        info.bookChapterCount = book.getChaptersCount();
        start(info);
    }

    /** The book of the id, once its info has arrived; the type names its content ("TXT"). */
    public void openBook(String bookId, String contentType) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        BookReadLauncher.fetchBookInfo(bookId, new ResponseCallback<BookInfo>() {
            @Override
            public void onSuccess(BookInfo book) {
                openBook(book);
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    /** A txt file on the device. */
    public void openLocalBook(Activity activity, String filePath, String fileName) {
        ReaderIntentBookInfo info = newInfo();
        info.txtLocalFlag = "TXT_LOCAL_FLAG";
        info.filePath = filePath;
        info.fileName = fileName;
        info.bookTitle = fileName;
        if (canOpen(activity)) {
            activity.startActivity(IntentFactory.createIntent(activity, ReaderNewActivity.class, info));
        }
    }
}
