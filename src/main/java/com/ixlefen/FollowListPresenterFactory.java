package com.ixlefen;

public final class FollowListPresenterFactory implements InstanceFactory {

    /** Returns a new FollowListPresenter on every call. */
    public static FollowListPresenter create() {
        return new FollowListPresenter();
    }
}
