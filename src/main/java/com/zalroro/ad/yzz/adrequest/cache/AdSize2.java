/*
 * Immutable width, height and density with int conversion helpers (scale, pxToDp, dpToPx), each
 * forwarding its value to the Abeea493da710e86f057a62a687a9b222071bade0 entry points with this.
 */
package com.zalroro.ad.yzz.adrequest.cache;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class AdSize2 {
    public final int width;
    public final int height;
    public final float density;

    // the second factor is accepted but not stored
    public AdSize2(float density, float factor, int width, int height) {
        // Parameter order differs from field order: AdSize2(2f, 1f, 100, 50) gives width 100,
        // height 50 and density 2.0.
        this.density = density;
        this.height = height;
        this.width = width;
    }

    public final int scale(int value) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15753, this, value);
    }

    public final int pxToDp(int value) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15754, this, value);
    }

    public final int dpToPx(int value) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15759, this, value);
    }
}
