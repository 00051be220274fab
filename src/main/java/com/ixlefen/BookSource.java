package com.ixlefen;

import android.app.Activity;

/**
 * The book a book page shows, as its download, chapter list and chapter dialog need it: the page,
 * the book's id and whether the book is read from a chosen chapter source. The page's shelf state
 * (BookShelfHelper) is one.
 */
public abstract class BookSource {
    public Activity activity;

    public abstract String getBookId();

    /** Whether reading goes through a chosen chapter source (its own read records) rather than the book's own. */
    public abstract boolean isTocMode();
}
