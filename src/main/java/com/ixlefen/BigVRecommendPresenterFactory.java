/*
 * Supplies a new BigVRecommendPresenter on every get() call by delegating to the static create()
 * method.
 */
package com.ixlefen;

public final class BigVRecommendPresenterFactory implements Supplier {
    public static BigVRecommendPresenter create() { 
        return new BigVRecommendPresenter();
    }

    @Override
    public BigVRecommendPresenter get() {
        return create();
    }
}
