// Stand-in for the Huawei HMS account entry point: sign-in answers cancelled unless a test set an account.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.ixlefen.PendingTask;
import com.ixlefen.Task2;

public class AccountAuthManager {

    /** Status code of a sign-in the user cancelled. */
    private static final int CANCELLED = 2012;

    private static volatile AuthAccount signedInAccount;

    /** Test hook: the account that sign-in answers with (null for cancelled). */
    public static void setSignedInAccount(AuthAccount account) {
        signedInAccount = account;
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task2<AuthAccount> parseAuthResultFromIntent(Intent intent) {
        PendingTask<AuthAccount> task = new PendingTask<>();
        AuthAccount account = signedInAccount;
        if (account != null) {
            task.setResult(account);
        } else {
            task.setException(new ApiException(CANCELLED, "sign-in cancelled"));
        }
        return task;
    }
}
