package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * How an image is to be decoded: a decoder that overrides the format's own, whether animations
 * decode as one still image, the bitmap config and color space, and what runs on the bitmap after.
 */
public class PlayerListener {
    public PlayerFactory customDecoder;
    public boolean forceStatic;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public ColorSpace colorSpace;
    public BitmapResultCallback postProcessor;
}
