package com.ixlefen;

import android.content.Context;

/** AccountManager under the name its callers use, with the click throttle and search highlights they ask it for. */
public class AccountHelper extends AccountManager {

    private static long lastClickTime;

    /** True when the previous call came less than interval ms ago; either way this call is the last one. */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static boolean isTimeExpired(long interval) {
        return !isFastClick(interval);
    }

    /** The session has expired: the user is told and sent to log in again. */
    public static void onTokenInvalid(Context context) {
        ToastUtil.show("登录已过期，请重新登录");
        AccountUtils.startLoginActivity(context);
    }
}
