/*
 * Runs one H5 payment as a Runnable. run() calls PayTask.h5Pay with the stored URL and loading
 * flag, then passes the result straight to the stored callback.
 */
package com.ixlefen;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

public class H5PayRunnable implements Runnable {
    public final PayTask payTask;
    public final String url;
    public final boolean showLoading;
    public final H5PayCallback payCallback;

    public H5PayRunnable(PayTask payTask, String url, boolean showLoading, H5PayCallback payCallback) {
        this.payTask = payTask;
        this.url = url;
        this.showLoading = showLoading;
        this.payCallback = payCallback;
    }

    @Override
    public void run() {
        // The callback is invoked on whatever thread executes run(), right after h5Pay returns.
        H5PayResultData result = this.payTask.h5Pay(this.url, this.showLoading);
        this.payCallback.onPayResult(result);
    }
}
