package com.ixlefen;

import android.graphics.Bitmap;

public interface GifFrameSequence {
    /** Decodes the current frame into a bitmap, or null when it can't. */
    Bitmap getNextFrame();

    /** Identifies the current frame (used as its cache id). */
    int getIdentifier();

    /** The display time in ms of the current frame. */
    int getDelay();

    /** Moves on to the next frame, back to the first after the last. */
    void advance();

    /** The index of the current frame. */
    int getNextIndex();

    /** Hands out and takes back the bitmaps frames are decoded into. */
    interface BitmapCallback {
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);
    }
}
