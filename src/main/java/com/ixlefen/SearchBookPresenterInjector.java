package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookSearchRetrofitHelper;

/** Sets the injected fields of a BookSearchPresenter directly, replacing any earlier value. */
public final class SearchBookPresenterInjector implements MembersInjector<BookSearchPresenter> {
    public static void injectRetrofitHelper(BookSearchPresenter instance, BookSearchRetrofitHelper value) {
        instance.searchHelper = value;
    }
}
