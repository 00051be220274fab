package com.ixlefen;

import android.content.Intent;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

import java.util.List;

/**
 * The book city's side of the page tracking: where a book page was opened from (the path
 * "书城$_$page$_$panel" and the position, as PageTracker's entry extras) and the books a panel
 * shows (reported through BookExposureTracker).
 */
public class BookCityExposureTracker {
    private static final BookCityExposureTracker INSTANCE = new BookCityExposureTracker();

    public static BookCityExposureTracker getInstance() {
        return INSTANCE;
    }

    // ---- where a page was opened from ----

    public String buildSourceTag(BookCityNativeFragment fragment, String title) {
        return "书城$_$" + (fragment == null ? "-1" : fragment.getPageName()) + "$_$" + title;
    }

    private static void putSource(Intent intent, String path, int position) {
        PageTracker.getInstance().putTrackExtras(intent, "-1", "-1", path, "-1", String.valueOf(position + 1), "-1");
    }

    public void attachModuleSource(Intent intent, BookCityNativeFragment fragment, String title, int position) {
        putSource(intent, buildSourceTag(fragment, title), position);
    }

    public void attachRecommendSource(Intent intent, BookCityNativeFragment fragment, BookItem item, int position) {
        putSource(intent, buildSourceTag(fragment, item == null ? "-1" : item.getTitle()), position);
    }

    public void attachPageSourceWithExtra(Intent intent, BookCityNativeFragment fragment, String title, int position, String id) {
        putSource(intent, buildSourceTag(fragment, title) + "$_$" + id, position);
    }

    public void attachSourceString(Intent intent, String page, String panel, int position) {
        putSource(intent, page + "$_$" + panel, position);
    }

    public void attachSourceWithSeq(Intent intent, String tabTitle, String title, int position, String id) {
        putSource(intent, tabTitle + "$_$" + title + "$_$" + id, position);
    }

    // ---- the books a panel shows ----

    public void exposeBook(BookCityNativeFragment fragment, String panel, int position, String type, BookCityBookBean book) {
        BookExposureTracker.reportBookCityBook(fragment, panel, position, book);
    }

    public void exposeBooks(BookCityNativeFragment fragment, String panel, String type, List<BookCityBookBean> books) {
        BookExposureTracker.reportBookListExposure(fragment, panel, books);
    }

    /** A "more books" page reports its books itself (BookExposureTracker.reportContextBookExposure). */
    public void exposeDirectBook(String page, String panel, int position, String type, BookCityBookBean book) {
    }

    /**
     * The page, tab, load and leave moments that the book city marks; the exposure reports above
     * carry all that the trackers send, so these keep nothing.
     */
    public void onTabSelected(BookCityNativeFragment fragment, String nodeName) {
    }

    public void onCategoryChanged(String tabTitle) {
    }

    public void onLoadFinished(String bookId, boolean fromCache, String page) {
    }

    public void onSourceReset(String bookId, BookCityNativeFragment fragment) {
    }

    public void onEventRecorded(String bookId, String type, String page, String extra) {
    }

    public void onPageLeft(BookCityNativeFragment fragment, String label) {
    }
}
