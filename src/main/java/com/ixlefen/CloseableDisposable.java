package com.ixlefen;

import io.reactivex.disposables.Disposable;

/**
 * A running subscription that is ended by closing it.
 */
public class CloseableDisposable implements java.io.Closeable {
    private final Disposable disposable;

    public CloseableDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void close() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
