package com.ixlefen;

import android.graphics.Bitmap;

/** Frames of an animation kept for reuse, by frame number. */
public interface FrameCache {
    /** The cached frame, or null. */
    CloseableReference<Bitmap> getCachedFrame(int frameNumber);

    boolean contains(int frameNumber);

    /** A frame to draw while the wanted one is not ready, or null. */
    CloseableReference<Bitmap> getFallbackFrame(int frameNumber);

    /** A cached bitmap that may be drawn over for the given frame, or null. */
    CloseableReference<Bitmap> getBitmapToReuseForFrame(int frameNumber, int width, int height);

    /** Keeps a frame that was just drawn. */
    void onFrameRendered(int frameNumber, CloseableReference<Bitmap> bitmapReference, int frameType);

    /** Keeps a frame prepared ahead of drawing. */
    void onFramePrepared(int frameNumber, CloseableReference<Bitmap> bitmapReference, int frameType);

    void clear();
}
