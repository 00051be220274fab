package com.ixlefen;

import com.android.zhuishushenqi.module.audio.model.AudioBookInfo;
import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * The audio reader's view of the book it plays: the book and its source, the local file of a
 * local book, where the chapter keys are kept (the VIP reader's own store, bought keys, or the
 * partner source's store), and the buy options. Values about the reading mode come from the
 * reader (ReaderManager) that opened the book.
 */
public class BookDataParams {
    private final AudioBookInfo info;

    public BookDataParams(AudioBookInfo info) {
        this.info = info;
    }

    private BookInfo book() {
        return info.getBookInfo();
    }

    /** Bound to a book (always, once made for one). */
    public boolean isBound() {
        return info != null;
    }

    /** Whether other is the same book, with the same local file. */
    public boolean matches(AudioBookInfo other) {
        return other != null && android.text.TextUtils.equals(getBookId(), other.getBookId())
                && android.text.TextUtils.equals(path(), other.getFilePath());
    }

    public String getBookId() {
        return info.getBookId();
    }

    public String bookId() {
        return getBookId();
    }

    public String getBookTitle() {
        return info.getBookTitle();
    }

    public String getTocId() {
        return info.getTocId() == null ? "" : info.getTocId();
    }

    /** The book's content source, e.g. the partner source. */
    public String getSourceId() {
        return book() == null ? "" : book().getEnSource();
    }

    public boolean isLocal() {
        return info.isLocalBook();
    }

    public String path() {
        return info.getFilePath();
    }

    public long offset() {
        return info.getOffset();
    }

    public boolean isSerial() {
        return book() != null && book().isSerial();
    }

    public boolean isOngoing() {
        return isSerial();
    }

    public boolean isAllowFree() {
        return book() != null && book().isAllowFree();
    }

    /** Free to read, so nothing is bought automatically. */
    public boolean isFree() {
        return isAllowFree();
    }

    public boolean isMonthly() {
        return book() != null && book().isAllowMonthly();
    }

    /** Read through the VIP reader. */
    public boolean isVip() {
        return ReaderManager.getInstance().isVipReader();
    }

    /** A book whose table of contents goes by its book id (type 5). */
    public boolean isMix() {
        return ReaderManager.getInstance().getBookType() == 5;
    }

    /** Keys kept in the VIP reader's own store. */
    public boolean isPrimary() {
        return isVip();
    }

    /** Keys of chapters bought for this book. */
    public boolean isLoadHistory() {
        return ReaderManager.getInstance().isPurchased();
    }

    /** Keys and bodies from the partner source's store. */
    public boolean isLoadBookmark() {
        return info.isIxleFenBook();
    }

    /** A local file has no table to load. */
    public boolean isLoadDisabled() {
        return isLocal();
    }

    /** The chapter list shows titles only. */
    public boolean tocData() {
        return isLocal();
    }

    public boolean useTocCache() {
        return isMix();
    }

    public boolean forceTocRefresh() {
        return isVip();
    }

    public boolean flag() {
        return isVip();
    }

    public int getBatchBuyType() {
        return ReaderManager.getInstance().getBookType();
    }

    public boolean canUseFreeBuy() {
        return isAllowFree();
    }
}
