/*
 * Sets the BookShelfHttpHelper on a BookDownloadManager by writing its helper field directly.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

public final class HttpHelperInjector implements MembersInjector<BookDownloadManager> {
    public static void injectHttpHelper(BookDownloadManager instance, BookShelfHttpHelper httpHelper) {
        instance.helper = httpHelper;
    }
}
