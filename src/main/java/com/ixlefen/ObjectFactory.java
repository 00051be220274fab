/*
 * Supplies a new SplashPresenter on every get() call by delegating to the static create().
 */
package com.ixlefen;

/**
 * Creates {@link SplashPresenter} instances.
 */
public final class ObjectFactory implements Supplier {
    public static SplashPresenter create() {
        return new SplashPresenter();
    }

    @Override
    public SplashPresenter get() {
        return create();
    }
}
