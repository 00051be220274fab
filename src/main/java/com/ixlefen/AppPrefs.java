package com.ixlefen;

/**
 * The signed-in user's own settings: one file per user id ("app_prefs_" + id, "app_prefs_" for no
 * account). A login or logout resets the choice, so the next read opens the new user's file.
 */
public class AppPrefs extends PreferenceReader {
    private static AppPrefs current;

    public AppPrefs(String name) {
        super(name);
    }

    public static synchronized AppPrefs getInstance() {
        if (current == null) {
            String userId = AccountManager.getUserId();
            current = new AppPrefs("app_prefs_" + (userId == null ? "" : userId));
        }
        return current;
    }

    public static PreferenceReader get() {
        return getInstance();
    }

    public static AppPrefs getPrefs() {
        return getInstance();
    }

    /** The account changed: the next read opens the settings of the account now signed in. */
    public static synchronized void reset() {
        current = null;
    }

    /** Wipes the current user's settings (at logout) and resets the choice. */
    public static void clear() {
        getInstance().prefs().edit().clear().apply();
        reset();
    }
}
