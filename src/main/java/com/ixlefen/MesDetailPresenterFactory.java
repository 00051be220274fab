package com.ixlefen;

public final class MesDetailPresenterFactory implements InstanceFactory {
    /** Returns a new MesDetailPresenter on every call. */
    public static MesDetailPresenter newInstance() {
        return new MesDetailPresenter();
    }
}
