package com.ixlefen;

public final class BookListPresenterFactory implements InstanceFactory {

    /** Returns a new BookListPresenter on every call. */
    public static BookListPresenter create() {
        return new BookListPresenter();
    }
}
