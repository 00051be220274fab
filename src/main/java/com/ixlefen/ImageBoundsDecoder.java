package com.ixlefen;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Pair;

import java.io.InputStream;

/**
 * Reads the size and color space of an encoded image without decoding its pixels.
 */
public class ImageBoundsDecoder {
    public static BoundsDecodeResult decodeBounds(InputStream is) {
        Preconditions3.checkNotNull(is);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        Pair<Integer, Integer> dimensions = options.outWidth == -1 || options.outHeight == -1
                ? null : Pair.create(options.outWidth, options.outHeight);
        return new BoundsDecodeResult(dimensions,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? options.outColorSpace : null);
    }
}
