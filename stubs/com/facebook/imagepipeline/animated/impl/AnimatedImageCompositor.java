// Stand-in for Fresco AnimatedImageCompositor (Fresco is not run here: it needs its native libraries): renders frames into a bitmap.
package com.facebook.imagepipeline.animated.impl;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AnimatedImageCompositor {
    private final b callback;

    public AnimatedImageCompositor(Object image, b callback) {
        this.callback = callback;
    }

    /** Renders frame index into bitmap: clears it and hands it to the callback as that frame. */
    public void g(int index, Bitmap bitmap) {
        bitmap.eraseColor(Color.TRANSPARENT);
        callback.a(index, bitmap);
    }

    public interface b {
        /** A frame was rendered. */
        void a(int index, Bitmap bitmap);

        /** The cached frame for index, or null. */
        Object b(int index);
    }
}
