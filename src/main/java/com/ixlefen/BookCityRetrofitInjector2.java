package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

/** Sets the injected fields of a BookCityBannerPresenter directly, replacing any earlier value. */
public final class BookCityRetrofitInjector2 implements MembersInjector<BookCityBannerPresenter> {
    public static void injectHelper(BookCityBannerPresenter instance, BookCityRetrofitHelper value) {
        instance.retrofitHelper = value;
    }
}
