package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;

/** Sets the injected fields of a BookListEditPresenter directly, replacing any earlier value. */
public final class EditBookListPresenterInjector implements MembersInjector<BookListEditPresenter> {
    public static void injectRetrofitHelper(BookListEditPresenter instance, BookListRetrofitHelper value) {
        instance.bookListApi = value;
    }
}
