package com.galtedor.adsdk.ext.comm;

import android.content.Context;

/**
 * Converts pixels to density-independent pixels.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
