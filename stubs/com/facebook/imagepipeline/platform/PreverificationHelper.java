// Stand-in for Fresco PreverificationHelper (Fresco is not run here: it needs its native libraries): tells hardware bitmap configs apart.
package com.facebook.imagepipeline.platform;

import android.graphics.Bitmap;

public class PreverificationHelper {
    public boolean shouldUseHardwareBitmapConfig(Bitmap.Config config) {
        return config == Bitmap.Config.HARDWARE;
    }
}
