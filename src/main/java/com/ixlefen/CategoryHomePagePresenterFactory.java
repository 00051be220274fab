package com.ixlefen;

/** Makes the category home page's presenter; its helpers are injected afterwards. */
public final class CategoryHomePagePresenterFactory {
    public static CategoryHomePagePresenter newInstance() {
        return new CategoryHomePagePresenter();
    }
}
