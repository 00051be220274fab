package com.ixlefen;

/**
 * The app-wide settings file ("shared_prefs"), the same for every user.
 */
public class SharedPrefs extends PreferenceReader {
    private static final SharedPrefs INSTANCE = new SharedPrefs();

    public SharedPrefs() {
        super("shared_prefs");
    }

    public static SharedPrefs getInstance() {
        return INSTANCE;
    }
}
