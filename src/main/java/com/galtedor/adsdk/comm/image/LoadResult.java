/*
 * Carries a load's display bitmap, its unshaped decoded bitmap, and the source URL.
 */
package com.galtedor.adsdk.comm.image;

import android.graphics.Bitmap;

public class LoadResult {
    public Bitmap bitmap;
    public Bitmap originalBitmap;
    public String url;
}
