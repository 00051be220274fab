package com.ixlefen;

/** Makes the book city page's presenter; its helpers are injected afterwards. */
public final class BookCityPresenterFactory {
    public static BookCityPresenter create() {
        return new BookCityPresenter();
    }
}
