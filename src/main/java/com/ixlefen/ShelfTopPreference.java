package com.ixlefen;

/** The settings file of the shelf's top area ("shelf_top"): its ad counters and clipboard text. */
public class ShelfTopPreference extends PreferenceReader {
    private static final ShelfTopPreference INSTANCE = new ShelfTopPreference();

    public ShelfTopPreference() {
        super("shelf_top");
    }

    public static ShelfTopPreference getInstance() {
        return INSTANCE;
    }

    public static ShelfTopPreference getShelfTopPreference() {
        return INSTANCE;
    }

    /** Forgets every stored counter. */
    public static void clearAll() {
        INSTANCE.prefs().edit().clear().apply();
    }
}
