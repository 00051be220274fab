package com.ixlefen;

/** Makes the search result list's presenter; its helpers are injected afterwards. */
public final class SearchPresenterFactory {
    public static SearchPresenter create() {
        return new SearchPresenter();
    }
}
