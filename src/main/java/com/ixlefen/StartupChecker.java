package com.ixlefen;

import android.app.Application;

/**
 * Counts the app's starts and keeps the time of the first one.
 */
public class StartupChecker {
    public static void check(Application application) {
        ConfigManager config = ConfigManager.getInstance();
        if (config.getLong("first_startup_time", 0L) == 0L) {
            config.putLong("first_startup_time", System.currentTimeMillis());
        }
        config.putInt("startup_count", config.getInt("startup_count", 0) + 1);
    }
}
