package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

public final class HttpHelperInjector implements Marker2<BookDownloadManager> {
    /**
     * Assigns the helper onto the manager, replacing any earlier value.
     */
    public static void injectHttpHelper(BookDownloadManager instance, BookShelfHttpHelper httpHelper) {
        instance.helper = httpHelper;
    }
}
