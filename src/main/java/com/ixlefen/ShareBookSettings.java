/*
 * Stores per-user boolean flags in a private SharedPreferences file, prefixing every key with the
 * current user id so each account keeps its own values. The singleton is created lazily without
 * locking.
 */
package com.ixlefen;

import android.content.SharedPreferences;

/**
 * * 分享书籍设置
 *
 */
public class ShareBookSettings {

    public static ShareBookSettings instance;
    public SharedPreferences prefs;

    public ShareBookSettings() {
        prefs = GlobalConfig.getInstance().getContext().getSharedPreferences(getPrefsName(), 0);
    }

    public static ShareBookSettings getInstance() {
        if (instance == null) {
            instance = new ShareBookSettings();
        }
        return instance;
    }

    public boolean getBoolean(String str) {
        // Unset keys read as false.
        return prefs.getBoolean(buildKey(str), false);
    }

    public void putBoolean2(String str, boolean z) {
        // commit writes synchronously on the calling thread.
        prefs.edit().putBoolean(buildKey(str), z).commit();
    }

    public final String buildKey(String str) {
        return AccountManager.getUserId() + "_" + str;
    }

    public final String getPrefsName() {
        return "zssq_sharebook_settings";
    }
}
