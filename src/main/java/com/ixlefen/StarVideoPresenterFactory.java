package com.ixlefen;

public final class StarVideoPresenterFactory implements InstanceFactory {

    /** A new presenter on every call. */
    public static StarVideoPresenter newInstance() {
        return new StarVideoPresenter();
    }
}
