package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Rect;

public interface BitmapPool3 {

    CloseableReference<Bitmap> decodeWithColorSpace( ExifImageInfo encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, ColorSpace colorSpace);

    CloseableReference<Bitmap> decodeJpeg(ExifImageInfo encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, int length);

    CloseableReference<Bitmap> decodeJpegWithColorSpace( ExifImageInfo encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, int length, ColorSpace colorSpace);
}
