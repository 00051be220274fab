package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;

/** Sets the injected fields of a BookListPresenter directly, replacing any earlier value. */
public final class BookListPresenterMembersInjector implements MembersInjector<BookListPresenter> {
    public static void injectBookListHelper(BookListPresenter instance, BookListRetrofitHelper value) {
        instance.bookListHelper = value;
    }
}
