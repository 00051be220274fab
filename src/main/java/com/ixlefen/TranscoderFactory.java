package com.ixlefen;

public final class TranscoderFactory implements Supplier<BookCityPresenter3> {

    /**
     * Builds a new BookCityPresenter3 on every call; nothing is reused.
     */
    public static BookCityPresenter3 create() {
        return new BookCityPresenter3();
    }

    @Override
    public BookCityPresenter3 get() {
        return create();
    }
}
