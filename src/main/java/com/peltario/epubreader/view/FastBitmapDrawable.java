package com.peltario.epubreader.view;

import android.graphics.Bitmap;

/** A cached page image; destroy recycles its bitmap when the cache drops it. */
public class FastBitmapDrawable {
    private Bitmap bitmap;

    public FastBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void destroy() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
