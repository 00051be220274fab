package com.ixlefen;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The books just added to the shelf, whose covers the shelf animates, with the cover views the
 * shelf shows them in.
 */
public class BookshelfRecordManager {
    private static BookshelfRecordManager instance;
    private final Set<String> recordedBooks = new HashSet<>();
    private final Map<String, WeakReference<View>> animViews = new HashMap<>();

    public static synchronized BookshelfRecordManager getInstance() {
        if (instance == null) {
            instance = new BookshelfRecordManager();
        }
        return instance;
    }

    public synchronized void addBookRecord(String bookId) {
        recordedBooks.add(bookId);
    }

    public synchronized void removeBookRecord(String bookId) {
        recordedBooks.remove(bookId);
        animViews.remove(bookId);
    }

    public synchronized void removeBookRecords(String[] bookIds) {
        for (String bookId : bookIds) {
            removeBookRecord(bookId);
        }
    }

    public synchronized boolean isBookRecorded(String bookId) {
        return recordedBooks.contains(bookId);
    }

    public synchronized void addAnimView(String bookId, View coverView) {
        animViews.put(bookId, new WeakReference<>(coverView));
    }
}
