package com.ixlefen;

public final class GoldDetailPresenterFactory implements InstanceFactory {

    /** A new presenter on every call. */
    public static GoldDetailPresenter create() {
        return new GoldDetailPresenter();
    }
}
