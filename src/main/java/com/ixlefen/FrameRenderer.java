package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** Draws the frames of an animation into bitmaps of the given bounds. */
public interface FrameRenderer {
    int getWidth();

    int getHeight();

    void updateBounds(Rect bounds);

    /** Whether the frame was drawn. */
    boolean renderFrame(int index, Bitmap bitmap);
}
