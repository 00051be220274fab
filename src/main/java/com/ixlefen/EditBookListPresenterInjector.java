package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;

/** Sets the injected fields of a BookListPresenter2 directly, replacing any earlier value. */
public final class EditBookListPresenterInjector implements MembersInjector<BookListPresenter2> {
    public static void injectRetrofitHelper(BookListPresenter2 instance, BookListRetrofitHelper value) {
        instance.bookListApi = value;
    }
}
