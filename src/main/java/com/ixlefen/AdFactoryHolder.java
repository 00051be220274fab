package com.ixlefen;

public final class AdFactoryHolder implements Supplier<BookShelfPresenter3> {
    /**
     * Returns a new presenter on every call; nothing is cached.
     */
    public static BookShelfPresenter3 createPresenter() {
        return new BookShelfPresenter3();
    }

    @Override
    public BookShelfPresenter3 get() {
        return createPresenter();
    }
}
