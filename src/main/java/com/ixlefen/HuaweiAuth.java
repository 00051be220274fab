package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Huawei account sign-in for the login, logout-verification and pay pages, through the shared
 * HuaweiAccountHelper. Offered only where the HMS Core package is installed.
 */
public class HuaweiAuth {
    public static final String HMS_PACKAGE = "com.huawei.hwid";

    public static boolean isSupported() {
        Context context = GlobalConfig.getInstance().getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(HMS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAvailable() {
        return isSupported();
    }

    /** Signs in silently first; the helper falls back to the sign-in screen. */
    public static void login(Activity activity) {
        HuaweiAccountHelper.getInstance(activity).silentSignIn();
    }

    public static void startAuth(Activity activity) {
        HuaweiAccountHelper helper = HuaweiAccountHelper.getInstance(activity);
        helper.ensureService();
        helper.startSignInIntent();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        HuaweiAccountHelper.getInstance(activity).onAuthResult(requestCode, resultCode, data);
    }

    /** Drops the helper bound to this page so it does not outlive it. */
    public static void release(Activity activity) {
        HuaweiAccountHelper helper = HuaweiAccountHelper.instance;
        if (helper != null && helper.getActivity() == activity) {
            HuaweiAccountHelper.clearInstance();
        }
    }
}
