package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.BookInfo;

/** Starts listening to a book from its detail page, through BookReadLauncher (sign-in first). */
public final class AudioBookLauncher {

    public static void start(Activity activity, BookInfo bookInfo, String tocId, String bookId) {
        BookReadLauncher.openBookIfLoggedIn(activity, bookInfo, tocId, bookId);
    }
}
