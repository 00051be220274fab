package com.ixlefen;

import android.graphics.Bitmap;

/** Frames of an animation kept for reuse, by frame number. */
public interface FrameCache {
    /** The cached frame, or null. */
    CloseableReference<Bitmap> getCachedFrame(int frameNumber);
}
