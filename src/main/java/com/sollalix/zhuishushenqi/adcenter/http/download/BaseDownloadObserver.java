/*
 * Adapts an RxJava Observer to download callbacks, sending each emitted value to onDownloadSuccess
 * and each error to onDownloadError, while completion does nothing.
 */
package com.sollalix.zhuishushenqi.adcenter.http.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseDownloadObserver<T> implements Observer<T> {

    @Override
    public abstract void onSubscribe(Disposable d);

    public abstract void onDownloadSuccess(T t);

    public abstract void onDownloadError(Throwable e);

    @Override
    public void onNext(T t) {
        onDownloadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownloadError(e);
    }

    @Override
    public void onComplete() {
    }
}
