package com.ixlefen;

public final class EditBookListPresenterFactory implements InstanceFactory {
    /** Returns a new EditBookListPresenter on every call. */
    public static EditBookListPresenter newInstance() {
        return new EditBookListPresenter();
    }
}
