/*
 * Sets the retrofit helper on a book city presenter by direct field assignment, with no checks.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

public final class BookCityMembersInjector implements MembersInjector<BookCityNodePresenter> {
    public static void injectHelper(BookCityNodePresenter bookCityNodePresenter, BookCityRetrofitHelper bookCityRetrofitHelper) {
        bookCityNodePresenter.retrofitHelper = bookCityRetrofitHelper;
    }
}
