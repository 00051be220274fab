package com.ixlefen;

import android.graphics.Bitmap;

/** Images for the floating player: its cover loaded by URI, and a blurred copy for the background. */
public final class ImageHelper {
    public static final int BLUR_FACTOR = 8;

    private ImageHelper() {
    }

    /** A soft copy of the bitmap: shrunk by BLUR_FACTOR and smoothed back to its size. */
    public static Bitmap blur(Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = Math.max(1, source.getWidth() / BLUR_FACTOR);
        int height = Math.max(1, source.getHeight() / BLUR_FACTOR);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    public static void loadImage(String uri, ImageLoadListener listener) {
        ImageLoader.getInstance().loadImage(uri, listener);
    }
}
