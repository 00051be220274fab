package com.ixlefen;

/** Makes a new BookShelfPresenter3 on every call; nothing is cached. */
public final class BatchProcessPresenterFactory {
    public static BookShelfPresenter3 newInstance() {
        return new BookShelfPresenter3();
    }
}
