// Stand-in for the Huawei HMS account service: no HMS core here, so sign-in answers cancelled unless a test set an account.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.ixlefen.PendingTask;
import com.ixlefen.Task2;

public class AccountAuthService {

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }

    public Task2<AuthAccount> silentSignIn() {
        return AccountAuthManager.parseAuthResultFromIntent(null);
    }

    public Task2<Void> signOut() {
        PendingTask<Void> task = new PendingTask<>();
        task.setResult(null);
        return task;
    }
}
