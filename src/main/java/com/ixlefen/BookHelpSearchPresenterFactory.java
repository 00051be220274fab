package com.ixlefen;

/** Makes the book help search page's presenter; its helpers are injected afterwards. */
public final class BookHelpSearchPresenterFactory {
    public static BookHelpSearchPresenter newInstance() {
        return new BookHelpSearchPresenter();
    }
}
