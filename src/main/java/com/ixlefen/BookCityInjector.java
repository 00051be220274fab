/*
 * Lets a BookCityNativePresenter receive its BookCityRetrofitHelper from outside by writing it
 * straight into the presenter's field.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

public final class BookCityInjector implements MembersInjector<BookCityNativePresenter> {

    public static void injectRetrofitHelper(BookCityNativePresenter instance, BookCityRetrofitHelper bookCityRetrofitHelper) {
        instance.bookCityRetrofitHelper = bookCityRetrofitHelper;
    }
}
