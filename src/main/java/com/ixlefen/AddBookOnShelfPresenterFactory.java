package com.ixlefen;

/** Makes the add-to-book-list page's presenter; its helpers are injected afterwards. */
public final class AddBookOnShelfPresenterFactory {
    public static AddBookOnShelfPresenter newInstance() {
        return new AddBookOnShelfPresenter();
    }
}
