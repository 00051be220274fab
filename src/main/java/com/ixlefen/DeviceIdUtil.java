package com.ixlefen;

import android.content.Context;

import java.util.UUID;

/** The device id used to bucket devices by its last character, with a stand-in when there is none. */
public final class DeviceIdUtil {
    private static String fallbackId;

    private DeviceIdUtil() {
    }

    public static String getDeviceId(Context context) {
        return AccountManager.getDeviceId(context);
    }

    /** A random id, the same for the whole process, for devices that give no id. */
    public static synchronized String getFallbackDeviceId() {
        if (fallbackId == null) {
            fallbackId = UUID.randomUUID().toString();
        }
        return fallbackId;
    }
}
