package com.galtedor.adsdk.comm;

import com.galtedor.adsdk.base.BaseAdData;

/**
 * Whether an ad's shake events are held back between shakes.
 */
public final class ShakeUtils {

    private ShakeUtils() {
    }

    /** Shake events are never blocked. */
    public static boolean getShakeInterval(BaseAdData ad) {
        return false;
    }
}
