/*
 * Manages a book's shelf membership and reading position for the reader screen. Shelf changes go
 * to the local record helper and the shelf sync helper, followed by a toast and an analytics
 * report. A reading position is written to two local tables, the per-toc record keyed by toc id
 * and the cloud record keyed by book id. It is then uploaded on a background thread as a JSON
 * array, together with the account token. The shared instance comes from getInstance, which
 * creates it on first call.
 */
package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.zhuishushenqi.R;

import java.io.File;
import java.util.Date;

public class ReadRecordManager {

    public static ReadRecordManager instance;

    public static ReadRecordManager getInstance() {
        if (null == instance) {
            instance = new ReadRecordManager();
        }
        return instance;
    }

    /**
     * Returns early with a message in teenager mode or when the shelf is full, before anything is
     * recorded or synced. auto picks a notice instead of a toast.
     */
    public void addBookToShelf(Context context, String bookId, String bookTitle, int readMode, int defaultMode, int fontFamily, int fontSize, boolean auto) {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            ToastUtil.showMessage("青少年模式暂不支持加入书架");
            return;
        }
        if (AccountManager.isShelfFull()) {
            ToastUtil.showToast(context, context.getString(R.string.book_add_overflow));
            return;
        }
        try {
            ReaderManager.getInstance().recordReadHistory(readMode, defaultMode, fontFamily, fontSize);
            BookSyncHelper.syncShelfAdd(context, bookId);
            if (!auto) {
                ToastUtil.showToast(context, String.format(context.getString(R.string.add_book_event), bookTitle));
            } else {
                ToastUtil.showNotice(String.format(context.getString(R.string.auto_add_book_event), bookTitle));
            }
            // Only works when context is a ReaderNewActivity; with any other context the cast
            // throws and the catch below swallows it. Only the report is lost then, because the
            // sync and toast have already run.
            SensorsBookInfoHelper.reportAddToShelf(((ReaderNewActivity) context).bookInfoDecorator, "阅读器");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the book has no read record; value is stored as the toc id.
     */
    public void updateReadMode(String bookId, String key, int readMode, String value) {
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
        if (null != record) {
            record.setReadMode(readMode);
            record.setToc_id(value);
            BookReadRecordHelper.getInstance().update(record);
        }
    }

    public boolean isOnShelf(String bookId) {
        return null != BookReadRecordHelper.getInstance().getOnShelf(bookId);
    }

    /**
     * Returns at once, and the work runs on the background executor. The local save comes first,
     * so the position is kept even when no account is logged in and nothing is uploaded.
     */
    public void uploadReadRecord(final String bookId, final String tocId, final int chapterOrder, final int wordIndex, final int pagePositionInChapter, final int pagePosition, final String title) {
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RemoteBookShelf r = new RemoteBookShelf();
                    // ReadRecord is an inner class, so it is created through the RemoteBookShelf
                    // instance r.
                    RemoteBookShelf.ReadRecord obj = r.new ReadRecord();
                    obj.setBook(bookId);
                    obj.setTocName(ReaderManager.getInstance().getHost());
                    obj.setTocId(tocId);
                    obj.setOrder(chapterOrder);
                    obj.setWordIndex(wordIndex);
                    obj.setTitle(title);
                    forwardSaveRecord(ReadRecordManager.this, bookId, tocId, chapterOrder, wordIndex, pagePositionInChapter, pagePosition, title);
                    // Wraps the single record in brackets, giving a one-element JSON array.
                    String readRecord = "[" + GsonHelper.toJson(obj) + "]";
                    if (AccountManager.getAccount() != null) {
                        ReaderManager.getInstance().saveBookSetting(AccountManager.getAccount().getToken(), readRecord);
                    }
                } catch (Exception e) {
                    try {
                        TocReadRecord tocReadRecord = TocReadRecordHelper.getInstance().get(tocId);
                        if (null != tocReadRecord) {
                            TocReadRecordHelper.getInstance().getDao().delete(tocReadRecord);
                        }
                        TocReadRecordHelper.getInstance().create(bookId, tocId, ReaderManager.getInstance().getHost(), title, chapterOrder,
                                wordIndex, pagePositionInChapter, pagePosition);
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    /**
     * Static pass-through that the Runnable above uses to reach the instance method.
     */
    public static void forwardSaveRecord(ReadRecordManager readRecordManager, String bookId, String tocId, int chapterOrder,
                                          int wordIndex, int pagePositionInChapter, int pagePosition, String title){
        readRecordManager.saveReadRecord(bookId, tocId, chapterOrder, wordIndex, pagePositionInChapter, pagePosition, title);
    }


    /**
     * Upserts the position in two tables. wordIndex goes to the char index, pagePositionInChapter
     * to the element index and pagePosition to the paragraph index. New records take the current
     * host as toc name. Exceptions from the recreate path propagate to the caller.
     */
    public final void saveReadRecord(String bookId, String tocId, int chapterOrder,
                                int wordIndex, int pagePositionInChapter, int pagePosition, String title) {
        TocReadRecord tocReadRecord = TocReadRecordHelper.getInstance().get(tocId);
        if (null != tocReadRecord) {
            tocReadRecord.setTocId(tocId);
            tocReadRecord.setChapterTitle(title);
            tocReadRecord.setChapterIndex(chapterOrder);
            tocReadRecord.setElementIndex(pagePositionInChapter);
            tocReadRecord.setParagraphIndex(pagePosition);
            tocReadRecord.setCharIndex(wordIndex);
            tocReadRecord.setBookId(bookId);
            // If the update throws, the record is replaced by a delete plus a create with the same
            // values.
            try {
                TocReadRecordHelper.getInstance().getDao().update(tocReadRecord);
            } catch (Exception e) {
                TocReadRecordHelper.getInstance().getDao().delete(tocReadRecord);
                TocReadRecordHelper.getInstance().create(bookId, tocId, ReaderManager.getInstance().getHost(), title,
                        chapterOrder, wordIndex, pagePositionInChapter, pagePosition);
                e.printStackTrace();
            }
        } else {
            TocReadRecordHelper.getInstance().create(bookId, tocId, ReaderManager.getInstance().getHost(), title,
                    chapterOrder, wordIndex, pagePositionInChapter, pagePosition);
        }
        // The cloud record keeps book order and word index, but not the page positions.
        CloudReadRecord readRecord = CloudReadRecordHelper.getInstance().get(bookId);
        if (null != readRecord) {
            readRecord.setTocId(tocId);
            readRecord.setReadTitle(title);
            readRecord.setBookOrder(chapterOrder);
            readRecord.setWordIndex(wordIndex);
            readRecord.setBookId(bookId);
            CloudReadRecordHelper.getInstance().update(readRecord);
        } else {
            CloudReadRecordHelper.getInstance().create(bookId, tocId, ReaderManager.getInstance().getHost(), title,
                    chapterOrder, wordIndex, "");
        }
        Logger4.logDebug("saveReadRecord", bookId + " " + title + " " + tocId + " " + chapterOrder + " " + wordIndex + " " + pagePositionInChapter + " " + pagePosition);
    }

    /**
     * Deletes the local record before syncing. An exception at any step ends the sequence silently
     * and leaves the earlier steps done.
     */
    public void removeBookFromShelf(Context context, String bookId, String bookTitle) {
        try {
            BookReadRecordHelper.getInstance().delete(bookId);
            BookSyncHelper.syncShelfRemove(context, bookId);
            ToastUtil.showToast(context, String.format(context.getString(R.string.remove_book_event), bookTitle));
            SensorsBookInfoHelper.reportRemoveFromShelf(bookId, bookTitle, "阅读器");
        } catch (Exception ignored) {
        }
    }

    /**
     * Progress is only computed and stored when chapter links are loaded; otherwise the BookFile
     * is built and dropped. pagePosition takes progressCharOffset.
     */
    public void updateBookProgress(String filePath, int progressChapterIndex, int progressCharOffset, int stringOffset, int paragraphPosition) {
        BookFile file = new BookFile(new File(filePath));
        file.progressChapterIndex = progressChapterIndex;
        file.progressCharOffset = progressCharOffset;
        file.stringOffset = stringOffset;
        file.pagePosition = progressCharOffset;
        file.paragraphPosition = paragraphPosition;
        if (null != ReaderManager.getInstance().getChapterLinks()) {
            // Float division: 250 of 1000 gives 0.25. A paragraphPosition of 0 yields Infinity, or
            // NaN when stringOffset is also 0, instead of throwing.
            file.progress = (stringOffset + 0.0f) / paragraphPosition;
            TxtFileObject.updateProgress(file);
        }
    }

    /**
     * True only for a complete cloud record (non-negative order and word index, non-null update
     * time, toc name and toc id) that differs from the arguments. readMode is compared with book
     * order and defaultMode with word index. E.g. a cloud record at 12/340 with arguments 12, 340
     * gives false, while 13, 340 gives true.
     */
    public boolean hasCloudProgressChanged(String bookId, int readMode, int defaultMode) {
        CloudReadRecord book = CloudReadRecordHelper.getInstance().get(bookId);
        if (null != book) {
            if (book.getBookOrder() >= 0 && book.getWordIndex() >= 0 && book.getUpDateTime() != null && book.getTocName() != null && book.getTocId() != null) {
                Logger4.logDebug("saveReadRecord showCloudView", book.toString());
                if (readMode != book.getBookOrder() || defaultMode != book.getWordIndex()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs shelf sync to be allowed and a non-null book id. It stamps the current time, saves,
     * and posts a BookSyncEvent. A book without a read record is skipped.
     */
    public void updateReadTime(String saveRead) {
        try {
            if (AccountManager.canSyncShelf(GlobalConfig.getInstance().getContext()) && saveRead != null) {
                BookReadRecord book = BookReadRecordHelper.getInstance().get(saveRead);
                if (book != null) {
                    book.readTime = new Date();
                    BookReadRecordHelper.getInstance().update(book);
                    EventBus.getStore().post(new BookSyncEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
