package com.ixlefen;

/** App-wide state shared between screens: the index of the source the current book reads from. */
public class AppGlobalManager {
    private static final AppGlobalManager INSTANCE = new AppGlobalManager();

    public int currentIndex;

    public static AppGlobalManager getInstance() {
        return INSTANCE;
    }
}
