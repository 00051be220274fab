package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Rect;

/**
 * Decodes an encoded image into a bitmap, the whole image or a region of it.
 */
public interface PlatformDecoder {
    CloseableReference<Bitmap> decodeWithColorSpace(ExifImageInfo encodedImage, Bitmap.Config bitmapConfig,
            Rect regionToDecode, ColorSpace colorSpace);

    /** Decodes the first length bytes of a JPEG image. */
    CloseableReference<Bitmap> decodeJpeg(ExifImageInfo encodedImage, Bitmap.Config bitmapConfig,
            Rect regionToDecode, int length);

    CloseableReference<Bitmap> decodeJpegWithColorSpace(ExifImageInfo encodedImage, Bitmap.Config bitmapConfig,
            Rect regionToDecode, int length, ColorSpace colorSpace);
}
