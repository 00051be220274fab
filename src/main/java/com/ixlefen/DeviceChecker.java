package com.ixlefen;

import android.os.Build;

/**
 * Whether the launcher keeps its own app badge count, which the app then sets directly.
 */
public class DeviceChecker {
    public static boolean isSupported() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("honor");
    }
}
