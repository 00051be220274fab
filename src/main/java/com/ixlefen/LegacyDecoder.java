package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.facebook.common.memory.PooledByteBuffer;

/**
 * Makes a blank bitmap by decoding a blank JPEG through the platform decoder, so that the bitmap
 * comes from the decoder's pool.
 */
public class LegacyDecoder extends ExecutorSupplier {
    public final ComponentStore jpegGenerator;
    public final PlatformDecoder platformDecoder;
    public final CloseableReferenceFactory referenceFactory;

    public LegacyDecoder(ComponentStore jpegGenerator, PlatformDecoder platformDecoder, CloseableReferenceFactory referenceFactory) {
        this.jpegGenerator = jpegGenerator;
        this.platformDecoder = platformDecoder;
        this.referenceFactory = referenceFactory;
    }

    @Override
    public CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config bitmapConfig) {
        CloseableReference<PooledByteBuffer> jpegRef = jpegGenerator.generate(width, height);
        ExifImageInfo image = null;
        try {
            image = new ExifImageInfo(jpegRef);
            image.setImageFormat(DefaultImageFormats.JPEG);
            CloseableReference<Bitmap> bitmapRef =
                    platformDecoder.decodeJpeg(image, bitmapConfig, null, jpegRef.get().size());
            Bitmap bitmap = bitmapRef.get();
            bitmap.setHasAlpha(true);
            bitmap.eraseColor(Color.TRANSPARENT);
            return bitmapRef;
        } finally {
            ExifImageInfo.closeQuietly(image);
            jpegRef.close();
        }
    }
}
