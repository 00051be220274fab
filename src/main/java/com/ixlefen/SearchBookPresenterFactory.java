package com.ixlefen;

/** Makes the book list's book search presenter; its helpers are injected afterwards. */
public final class SearchBookPresenterFactory {
    public static SearchBookPresenter newInstance() {
        return new SearchBookPresenter();
    }
}
