package com.galtedor.adsdk.view.slide;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DensityUtil2 {

    private DensityUtil2() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
