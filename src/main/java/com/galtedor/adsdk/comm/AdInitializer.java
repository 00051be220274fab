package com.galtedor.adsdk.comm;

import android.content.Context;

import com.galtedor.adsdk.GaltedorSDK;

/**
 * The device identifiers the tracking links are filled with.
 */
public final class AdInitializer {

    private static final AdInitializer INSTANCE = new AdInitializer();

    public static AdInitializer getInstance(Context context) {
        return INSTANCE;
    }

    /** Apps cannot read the IMEI, so there is none. */
    public String getImei() {
        return "";
    }

    /** The OAID the SDK was initialized with, or null. */
    public String getOaid() {
        return GaltedorSDK.getInstance().getOaid();
    }
}
