package com.ixlefen;

import android.graphics.Bitmap;

public interface ImageSource3 {
    /** Decodes the current frame into a bitmap, or null when it can't. */
    Bitmap getNextFrame();

    /** Identifies the current frame (used as its cache id). */
    int getIdentifier();

    /** Hands out and takes back the bitmaps frames are decoded into. */
    interface BitmapCallback {
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);
    }
}
