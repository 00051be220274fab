package com.ixlefen;

import android.app.Activity;
import android.content.Context;

/**
 * The carrier one-tap login. That sign-in service is not part of this build, so it never reports
 * itself available and every attempt falls back to the regular login screen.
 */
public class QuickLoginHelper {

    /** Told to switch the login screen to its other channels. */
    public interface Callback {
        void onSwitchLogin();
    }

    /** Told when the one-tap login can't finish. */
    public interface FallbackCallback {
        void onFallback();
    }

    public static boolean isAvailable(Context context) {
        return false;
    }

    public static void show(Callback callback, Activity activity) {
        callback.onSwitchLogin();
    }

    public static void startLogin(FallbackCallback callback, Activity activity, EventParams params) {
        callback.onFallback();
    }
}
