/*
 * Assigns a BookListRetrofitHelper straight into a BookListCommentPresenter's field through one
 * static method, with no checks.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;

public final class BookListCommentInjector implements MembersInjector<BookListCommentPresenter> {

    public static void injectRetrofitHelper(BookListCommentPresenter instance, BookListRetrofitHelper retrofitHelper) {
        instance.retrofitHelper = retrofitHelper;
    }
}
