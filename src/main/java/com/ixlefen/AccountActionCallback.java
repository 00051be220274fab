/*
 * Captures an account, a login type and an activity so a no-argument Kotlin function can later
 * report a successful login through LoginResultHandler.
 */
package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.Account;

import kotlin.jvm.functions.Function0;

public final class AccountActionCallback implements Function0 {
    public final Activity activity;
    public final Account account;
    public final int loginType;

    public AccountActionCallback(Account account, int loginType, Activity activity) {
        this.account = account;
        this.loginType = loginType;
        this.activity = activity;
    }

    /**
     * Each call forwards the same three captured values, so invoking it twice reports the login
     * twice.
     */
    @Override
    public final Object invoke() {
        LoginResultHandler.invokeLoginSuccess(this.account, this.loginType, this.activity);
        return null;
    }
}
