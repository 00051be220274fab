/*
 * Adapts an AuthTask to PayHandler.PayLoadingCallback: hideLoading passes the task to AuthTask.d,
 * and showLoading does nothing.
 */
package com.ixlefen;

import com.alipay.sdk.app.AuthTask;

public class AuthTaskWrapper implements PayHandler.PayLoadingCallback {
    public final AuthTask authTask;

    public AuthTaskWrapper(AuthTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public void hideLoading() {
        AuthTask.d(authTask);
    }

    @Override
    public void showLoading() {

    }
}
