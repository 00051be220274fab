package com.ixlefen;

import android.util.Log;

/** The carrier sign-in's error log: each entry is a code and its text. */
public final class AuthLogger {
    private static final AuthLogger INSTANCE = new AuthLogger();

    public static AuthLogger getInstance() {
        return INSTANCE;
    }

    public void logError(int code, String message) {
        Log.w("OperatorLogin", code + " " + message);
    }
}
