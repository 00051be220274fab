package com.ixlefen;

/** Makes the local book scanning page's presenter; its helpers are injected afterwards. */
public final class LocalBookPresenterFactory {
    public static LocalBookScanPresenter newInstance() {
        return new LocalBookScanPresenter();
    }
}
