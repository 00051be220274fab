package com.ixlefen;

public final class ReplyPresenterFactory implements InstanceFactory {
    /** Returns a new ReplyPresenter on every call. */
    public static ReplyPresenter newInstance() {
        return new ReplyPresenter();
    }
}
