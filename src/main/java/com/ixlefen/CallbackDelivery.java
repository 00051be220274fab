package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

/** Hands a request's result to its callback on the main thread. */
public final class CallbackDelivery {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> NetRequestCallback<T> wrap(final NetRequestCallback<T> callback) {
        return new NetRequestCallback<T>() {
            @Override
            public void onResult(final int actionCode, final String msg, final T data) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(actionCode, msg, data);
                    }
                });
            }
        };
    }
}
