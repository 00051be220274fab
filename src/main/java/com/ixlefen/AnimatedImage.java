/*
 * Read-only contract for a decoded animated image: per-frame info and bitmaps, dimensions, total
 * and per-frame durations, loop count and byte size.
 */
package com.ixlefen;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

public interface AnimatedImage {
    AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);
    ImageFrame getFrame(int frameNumber);
    int getWidth();
    int getHeight();
    int getDuration();
    int[] getFrameDurations();
    int getLoopCount();
    int getFrameCount();
    boolean isAnimated();
    int getSizeInBytes();
}
