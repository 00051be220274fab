package com.ixlefen;

import android.content.Context;

/** The application context, for code that has none at hand. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return GlobalConfig.getInstance().getContext();
    }
}
