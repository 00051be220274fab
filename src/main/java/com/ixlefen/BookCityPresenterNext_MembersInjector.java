package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

/** Sets the injected fields of a BookCityPresenterNext directly, replacing any earlier value. */
public final class BookCityPresenterNext_MembersInjector implements MembersInjector<BookCityPresenterNext> {
    public static void injectRetrofitHelper(BookCityPresenterNext instance, BookCityRetrofitHelper value) {
        instance.bookCityRetrofitHelper = value;
    }
}
