package com.ixlefen;

import android.content.Context;

/** AccountUtils under the name its callers use, with the checks they ask for by their own names. */
public class AccountLoginHelper extends AccountUtils {

    public static boolean isGuest() {
        return isTourist();
    }

    public static boolean isGuestMode() {
        return isTourist();
    }

    public static boolean isLoginRequired() {
        return needsLogin();
    }

    /** True when the user must log in first; the login screen is then open. */
    public static boolean needLogin(Context context) {
        return launchLoginIfNeeded(context);
    }

    public static boolean shouldIntercept(Context context) {
        return launchLoginIfNeeded(context);
    }

    /** A user without a real login may not change the community profile. */
    public static boolean isRestricted() {
        return needsLogin();
    }

    public static void showRestriction(Context context) {
        startLoginActivity(context);
    }
}
