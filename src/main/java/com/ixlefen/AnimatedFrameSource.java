package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Rect;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

public interface AnimatedFrameSource {

    AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);

    void renderFrame(int frameNumber, Canvas dst);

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
