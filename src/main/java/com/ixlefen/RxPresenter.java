package com.ixlefen;

import io.reactivex.disposables.Disposable;

/** A presenter whose Rx requests end with its view; tag names it in the log. */
public class RxPresenter<T extends BaseView> extends BaseViewPresenter<T> {
    public final String tag = getClass().getSimpleName();

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }
}
