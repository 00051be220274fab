package com.ixlefen;

/** The named preference files of the reader's settings. */
public final class SettingsStore {
    private static final PreferenceReader AD_FREE = new PreferenceReader("ad_free");
    private static final PreferenceReader SESSION = new PreferenceReader("session");

    /** Per-book ad-free and auto-buy choices. */
    public static PreferenceReader getAdFreePrefs() {
        return AD_FREE;
    }

    /** Values of the current install's use, such as the last shown times. */
    public static PreferenceReader getSessionPrefs() {
        return SESSION;
    }
}
