package com.galtedor.adsdk.comm;

import com.galtedor.adsdk.base.BaseAdData;

/**
 * The action text of an ad that brings none of its own.
 */
public final class AdDescriptionUtils {

    private AdDescriptionUtils() {
    }

    /** The ad's title, or "" without one. */
    public static String buildDescription(BaseAdData ad) {
        return ad.title == null ? "" : ad.title;
    }
}
