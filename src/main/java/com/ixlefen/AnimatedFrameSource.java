package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

/** The frames of an animated image: their timing and info, and drawing one into a canvas. */
public interface AnimatedFrameSource {
    AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);

    void renderFrame(int frameNumber, Canvas dst);

    /** A source drawing into the given bounds (this one when they are the same). */
    AnimatedFrameSource forBounds(Rect renderBounds);

    int getFrameDurationMs(int frameNumber);

    int getSizeInBytes();

    int getDurationMs();

    ImageRequestHolder getPreviewFrame();

    int getFrameCount();

    int getHeight();

    int getLoopCount();

    int getWidth();
}
