package com.ixlefen;

import android.text.TextUtils;

import java.io.File;

/** Whether a book can be read aloud from where it is: online, or from its local file. */
public final class BookSourceChecker {

    public static boolean isAvailable(boolean online, String filePath, String bookId) {
        if (online) {
            return !TextUtils.isEmpty(bookId);
        }
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }
}
