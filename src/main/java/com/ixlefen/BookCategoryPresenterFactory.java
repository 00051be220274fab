package com.ixlefen;

/** Makes the category book list's presenter; its helpers are injected afterwards. */
public final class BookCategoryPresenterFactory {
    public static BookCategoryPresenter newInstance() {
        return new BookCategoryPresenter();
    }
}
