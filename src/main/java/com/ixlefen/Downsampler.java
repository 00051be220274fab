package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a bitmap at the smallest power-of-two sample size that still covers the requested size
 * (a size of 0 or less keeps the original size).
 */
public class Downsampler {

    public Bitmap decode(ParcelFileDescriptor source, BitmapPool bitmapPool, int outWidth, int outHeight,
                         DecodeFormat decodeFormat) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(source.getFileDescriptor(), null, options);
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, outWidth, outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(source.getFileDescriptor(), null, options);
    }

    /** The stream must support mark/reset, so that the bounds can be read before the pixels. */
    public Bitmap decode(InputStream source, BitmapPool bitmapPool, int outWidth, int outHeight,
                         DecodeFormat decodeFormat) throws IOException {
        source.mark(5 * 1024 * 1024);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(source, null, options);
        source.reset();
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, outWidth, outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(source, null, options);
    }

    public static int getSampleSize(int inWidth, int inHeight, int outWidth, int outHeight) {
        if (inWidth <= 0 || inHeight <= 0 || outWidth <= 0 || outHeight <= 0) {
            return 1;
        }
        int sampleSize = 1;
        while (inWidth / (sampleSize * 2) >= outWidth && inHeight / (sampleSize * 2) >= outHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
