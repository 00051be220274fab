/*
 * Lets a PayTask act as PayHandler's loading callback: showLoading does nothing and hideLoading
 * dismisses the pay task's loading.
 */
package com.ixlefen;

import com.alipay.sdk.app.PayTask;

public class PayTaskLoadingAdapter implements PayHandler.PayLoadingCallback {

    public final PayTask payTask;

    public PayTaskLoadingAdapter(PayTask task) {
        payTask = task;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        payTask.dismissLoading();
    }
}
