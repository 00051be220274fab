package com.ixlefen;

/**
 * The page events of an open book that a read-time tracker counts: ReaderManager hands them to the
 * txt reader's or the online reader's tracker.
 */
public interface ReadPageListener {
    void onPageRead(String bookId, TextPage page, boolean countTime);

    void onPagePause();

    void onBookOpened(String bookId);

    void onPageStart(int chapterIndex);
}
