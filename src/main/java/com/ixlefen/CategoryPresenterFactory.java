package com.ixlefen;

/** Makes the category tag list's presenter; its helpers are injected afterwards. */
public final class CategoryPresenterFactory {
    public static CategoryPresenter newInstance() {
        return new CategoryPresenter();
    }
}
