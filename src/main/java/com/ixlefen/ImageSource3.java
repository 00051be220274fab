package com.ixlefen;

import android.graphics.Bitmap;

public interface ImageSource3 {
    /** Hands out and takes back the bitmaps frames are decoded into. */
    interface BitmapCallback {
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);
    }
}
