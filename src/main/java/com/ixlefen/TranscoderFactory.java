package com.ixlefen;

public final class TranscoderFactory implements Supplier<BookCityNativePresenter> {

    /**
     * Builds a new BookCityNativePresenter on every call; nothing is reused.
     */
    public static BookCityNativePresenter create() {
        return new BookCityNativePresenter();
    }

    @Override
    public BookCityNativePresenter get() {
        return create();
    }
}
