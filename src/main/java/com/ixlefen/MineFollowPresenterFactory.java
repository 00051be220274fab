package com.ixlefen;

public final class MineFollowPresenterFactory implements InstanceFactory {
    /** Returns a new MineFollowPresenter on every call. */
    public static MineFollowPresenter newInstance() {
        return new MineFollowPresenter();
    }
}
