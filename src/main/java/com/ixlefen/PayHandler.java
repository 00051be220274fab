package com.ixlefen;

import com.alipay.android.app.IAlixPay;

/** Binds the Alipay app's pay service: waiters on the lock wake once the service is set. */
public class PayHandler {
    public final Object lock = new Object();
    public IAlixPay service;

    public static Object getLock(PayHandler handler) {
        return handler.lock;
    }

    public static void setService(PayHandler handler, IAlixPay service) {
        handler.service = service;
    }

    public interface PayLoadingCallback {
        void showLoading();

        void hideLoading();
    }
}
