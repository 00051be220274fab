package com.ixlefen;

/** Makes the card recommendation page's presenter; its helpers are injected afterwards. */
public final class CardBookRecommendPresenterFactory {
    public static CardBookRecommendPresenter newInstance() {
        return new CardBookRecommendPresenter();
    }
}
