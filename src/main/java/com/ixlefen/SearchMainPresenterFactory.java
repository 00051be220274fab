package com.ixlefen;

/** Makes the search page's presenter; its helpers are injected afterwards. */
public final class SearchMainPresenterFactory {
    public static SearchMainPresenter create() {
        return new SearchMainPresenter();
    }
}
