package com.ixlefen;

import android.text.TextUtils;

import java.io.File;

/** Whether a book can be read aloud from where it is: a local book from its file, any other by its id. */
public final class BookSourceChecker {

    public static boolean isAvailable(boolean local, String filePath, String bookId) {
        if (local) {
            return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
        }
        return !TextUtils.isEmpty(bookId);
    }
}
