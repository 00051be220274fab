package com.ixlefen;

import com.android.zhuishushenqi.module.booksshelf.BookShelfPresenter;

/** Makes the shelf's presenter; its helpers are injected afterwards. */
public final class BookShelfPresenterFactory {
    public static BookShelfPresenter create() {
        return new BookShelfPresenter();
    }
}
