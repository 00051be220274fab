package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Re-encodes a still image through the platform: decodes it (sampled down to the requested size
 * when resizing is enabled), turns it as the rotation options say and compresses it again.
 */
public class ImageEncoderImpl implements ImageEncoder {
    public static final int DEFAULT_QUALITY = 85;

    public final boolean resizingEnabled;
    public final int maxBitmapSize;

    public ImageEncoderImpl(boolean resizingEnabled, int maxBitmapSize) {
        this.resizingEnabled = resizingEnabled;
        this.maxBitmapSize = maxBitmapSize;
    }

    /** The sample size and rotation the encode used. */
    public static class Result implements EncodeResult {
        public final int sampleSize;
        public final boolean rotated;

        public Result(int sampleSize, boolean rotated) {
            this.sampleSize = sampleSize;
            this.rotated = rotated;
        }
    }

    @Override
    public boolean canEncode(Item2 item, RotationOptions rotationOptions, ResizeOptions requestOptions) {
        return item instanceof ExifImageInfo && shouldEncode(((ExifImageInfo) item).getImageFormat());
    }

    @Override
    public EncodeResult encode(Item2 item, OutputStream outputStream, RotationOptions rotationOptions,
            ResizeOptions requestOptions, ImageFormat outputFormat, Integer quality) throws IOException {
        ExifImageInfo image = (ExifImageInfo) item;
        if (rotationOptions == null) {
            rotationOptions = RotationOptions.getAutoRotate();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = resizingEnabled
                ? BitmapDownsampler.computeSampleSize(rotationOptions, requestOptions, image, maxBitmapSize) : 1;
        Bitmap bitmap;
        try (InputStream in = image.getInputStream()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("image could not be decoded");
        }
        Matrix matrix = ExifRotationUtil.getRotationMatrix(image, rotationOptions);
        Bitmap output = bitmap;
        try {
            if (matrix != null) {
                output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            output.compress(compressFormat(outputFormat), quality != null ? quality : DEFAULT_QUALITY, outputStream);
            return new Result(options.inSampleSize, matrix != null);
        } finally {
            if (output != bitmap) {
                output.recycle();
            }
            bitmap.recycle();
        }
    }

    @Override
    public String getIdentifier() {
        return "ImageEncoderImpl";
    }

    /** Still images only: an animation would lose its frames. */
    @Override
    public boolean shouldEncode(ImageFormat format) {
        return format != null && format != ImageFormat.UNKNOWN && format != DefaultImageFormats.GIF
                && format != DefaultImageFormats.WEBP_ANIMATED;
    }

    public static Bitmap.CompressFormat compressFormat(ImageFormat format) {
        if (format == DefaultImageFormats.PNG) {
            return Bitmap.CompressFormat.PNG;
        }
        return format == DefaultImageFormats.WEBP ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
    }
}
