package com.ixlefen;

import android.content.Context;

/** Keeps the application context for the reader's background loading. */
public class ReaderHelper {
    private static Context appContext;

    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

}
