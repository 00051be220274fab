package com.ixlefen;

import android.graphics.Bitmap;

/**
 * Frees a bitmap that belongs to no pool by recycling it.
 */
public class BitmapReleaser implements Releasable<Bitmap> {
    private static BitmapReleaser instance;

    public static synchronized BitmapReleaser getInstance() {
        if (instance == null) {
            instance = new BitmapReleaser();
        }
        return instance;
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }
}
