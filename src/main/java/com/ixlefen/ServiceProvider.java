package com.ixlefen;

public final class ServiceProvider implements Supplier {

    /**
     * Returns a new presenter on every call. Nothing is cached.
     */
    public static SearchPresenter5 create() {
        return new SearchPresenter5();
    }

    @Override
    public SearchPresenter5 get() {
        return create();
    }

}
