package com.zalroro.ad.yzz.util;

import android.content.Context;

/**
 * Display size conversions of the ad views.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** Density-independent pixels to pixels; 0 without a context. */
    public static int dip2px(Context context, float dip) {
        if (context == null) {
            return 0;
        }
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
