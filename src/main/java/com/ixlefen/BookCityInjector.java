package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

public final class BookCityInjector implements MembersInjector<BookCityPresenter3> {

    /**
     * Assigns the field directly, so the presenter's field must stay visible from this package.
     */
    public static void injectRetrofitHelper(BookCityPresenter3 instance, BookCityRetrofitHelper bookCityRetrofitHelper) {
        instance.bookCityRetrofitHelper = bookCityRetrofitHelper;
    }
}
