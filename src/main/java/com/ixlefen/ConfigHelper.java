package com.ixlefen;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK's remote switches. No settings service is reachable here, so the defaults hold: the
 * image switch is off and names no app key.
 */
public final class ConfigHelper {
    public static final ConfigHelper INSTANCE = new ConfigHelper();
    public final Config config = new Config();

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** Whether the SDK's own image loader is switched on for every app. */
    public boolean isGlobalEnabled() {
        return config.imageSwitch.globalEnabled;
    }

    /** Whether the SDK's own image loader is switched on for this app key. */
    public boolean isAppKeyMatched(String appKey) {
        return appKey != null && config.imageSwitch.appKeys.contains(appKey);
    }

    public static class Config {
        public final ImageSwitch imageSwitch = new ImageSwitch();
    }

    public static class ImageSwitch {
        public boolean globalEnabled;
        public final List<String> appKeys = new ArrayList<>();

        @Override
        public String toString() {
            return "ImageSwitch{globalEnabled=" + globalEnabled + ", appKeys=" + appKeys + '}';
        }
    }
}
