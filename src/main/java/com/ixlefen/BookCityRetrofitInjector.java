package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

public final class BookCityRetrofitInjector implements MembersInjector<BookCityPresenter2> {

    /**
     * Assigns the field directly with no null check.
     */
    public static void injectRetrofitHelper(BookCityPresenter2 presenter, BookCityRetrofitHelper bookCityRetrofitHelper) {
        presenter.bookCityRetrofitHelper = bookCityRetrofitHelper;
    }
}
