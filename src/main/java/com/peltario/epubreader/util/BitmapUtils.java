package com.peltario.epubreader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmap helpers of the epub reader. */
public class BitmapUtils {
    /**
     * Decodes the image file, subsampled by a power of two so that it is not much larger than
     * width x height. Null when the file can't be decoded.
     */
    public static Bitmap compressByResolution(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
