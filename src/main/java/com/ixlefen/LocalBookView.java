package com.ixlefen;

import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;

import java.util.List;

/**
 * A local book page as its presenter drives it: the scanning page follows the scan, the search
 * page shows the books found by name. Each page keeps the callbacks it does not show.
 */
public interface LocalBookView extends BaseView {

    /** The scan started. */
    default void onScanStarted() {
    }

    /** The scan found a book; size is the number found so far. */
    default void onFileFound(TxtFileWrapper file, int size) {
    }

    /** The scan has looked at this many files. */
    default void onScanProgress(long progress) {
    }

    default void onScanFinished(int size) {
    }

    /** The found books, sorted or filtered anew. */
    default void onListLoaded(List<TxtFileWrapper> files, int size) {
    }

    /** The books whose names hold the keyword. */
    default void showSearchResult(List<TxtFileWrapper> wrappers, int count, String keyword) {
    }
}
