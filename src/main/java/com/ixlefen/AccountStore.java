package com.ixlefen;

import android.content.Context;
import android.provider.Settings;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;

/**
 * The signed-in account, read once from the saved user properties and kept until a login or
 * logout clears it.
 */
public class AccountStore {
    private static Account cached;

    public static synchronized Account getAccount() {
        if (cached == null) {
            cached = UserPropertyHelper.getInstance().loadAccount();
        }
        return cached;
    }

    /** Set by a login, so the account is read without going back to the saved properties. */
    static synchronized void setAccount(Account account) {
        cached = account;
    }

    public static synchronized void clearCache() {
        cached = null;
    }

    public static boolean hasAccount() {
        return getAccount() != null;
    }

    /** Any account, a tourist's too. */
    public static boolean isLoggedIn() {
        Account account = getAccount();
        return account != null && account.getToken() != null;
    }

    public static String getToken() {
        Account account = getAccount();
        return account == null ? null : account.getToken();
    }

    public static String getUserId() {
        Account account = getAccount();
        return account == null || account.getUser() == null ? null : account.getUser().getId();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
