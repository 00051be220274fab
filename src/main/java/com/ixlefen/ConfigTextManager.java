package com.ixlefen;

/**
 * Configured display texts by page, level and state (e.g. the member titles of the mine tab). The
 * tree has no source for them, so every text is "" and the callers use their own wording.
 */
public class ConfigTextManager {
    private static final ConfigTextManager INSTANCE = new ConfigTextManager();

    public static ConfigTextManager getInstance() {
        return INSTANCE;
    }

    public String getTitle(int page, int level, int state) {
        return "";
    }

    public String getSubtitle(int page, int level, int state) {
        return "";
    }

    public String getText(int page, int level, int state) {
        return "";
    }
}
