package com.ixlefen;

public final class FeedPresenterFactory implements InstanceFactory {

    /** Returns a new FeedPresenter on every call. */
    public static FeedPresenter create() {
        return new FeedPresenter();
    }
}
