package com.ixlefen;

/** Makes the local book search page's presenter; its helpers are injected afterwards. */
public final class LocalSearchBookPresenterFactory {
    public static LocalSearchBookPresenter newInstance() {
        return new LocalSearchBookPresenter();
    }
}
