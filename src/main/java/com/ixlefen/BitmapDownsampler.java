/*
 * Picks decode sample sizes for an image from the requested dimensions, the EXIF rotation and a
 * maximum bitmap size. computeSampleSize gets a factor from computeScaleFactor, rounds it to a
 * sample, then raises the sample until the longest side fits the limit. computeMaxSampleSize
 * separately doubles a starting sample until a pixel-byte budget is met.
 */
package com.ixlefen;

import androidx.annotation.VisibleForTesting;

public class BitmapDownsampler {
    @VisibleForTesting
    public static float computeScaleFactor(RotationOptions rotationOptions, ResizeOptions requestOptions, ExifImageInfo exifImageInfo) {
        Preconditions3.checkArgument(ExifImageInfo.hasDimensions(exifImageInfo));
        if (requestOptions != null && requestOptions.height > 0 && requestOptions.width > 0 && exifImageInfo.getWidth() != 0 && exifImageInfo.getHeight() != 0) {
            int rotation = getRotation(rotationOptions, exifImageInfo);
            boolean z = rotation == 90 || rotation == 270;
            int width = z ? exifImageInfo.getHeight() : exifImageInfo.getWidth();
            int height = z ? exifImageInfo.getWidth() : exifImageInfo.getHeight();
            float f = (float) requestOptions.width / width;
            float f2 = (float) requestOptions.height / height;
            float max = Math.max(f, f2);
            FLog.v("DownsampleUtil", "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f", requestOptions.width, requestOptions.height, width, height, f, f2, max);
            return max;
        }
        return 1.0f;
    }

    public static int computeSampleSize(RotationOptions rotationOptions, ResizeOptions requestOptions, ExifImageInfo exifImageInfo, int i) {
        if (!ExifImageInfo.hasDimensions(exifImageInfo)) {
            return 1;
        }
        float computeScaleFactor = computeScaleFactor(rotationOptions, requestOptions, exifImageInfo);
        // Format JPEG only gets power-of-two samples. Other formats step by
        // integers.
        int computePowerOfTwoScale = exifImageInfo.getImageFormat() == DefaultImageFormats.JPEG ? computePowerOfTwoScale(computeScaleFactor) : computeIntegerScale(computeScaleFactor);
        int max = Math.max(exifImageInfo.getHeight(), exifImageInfo.getWidth());
        // The request's maxBitmapSize takes priority; i is used only when there is no request. A
        // 4000px JPEG at sample 1 with a limit of 2048 doubles once to 2, giving 2000.
        float f = requestOptions != null ? requestOptions.maxBitmapSize : i;
        while (max / computePowerOfTwoScale > f) {
            if (exifImageInfo.getImageFormat() == DefaultImageFormats.JPEG) {
                computePowerOfTwoScale *= 2;
            } else {
                computePowerOfTwoScale++;
            }
        }
        return computePowerOfTwoScale;
    }

    public static int computeMaxSampleSize(ExifImageInfo exifImageInfo, int i, int i2) {
        int sampleSize = exifImageInfo.getSampleSize();
        // Pixel count times i; the sample doubles until that product divided by the sample squared
        // fits within i2.
        int width = exifImageInfo.getWidth() * exifImageInfo.getHeight() * i;
        while (width / sampleSize / sampleSize > i2) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static int getRotation(RotationOptions rotationOptions, ExifImageInfo exifImageInfo) {
        if (!rotationOptions.useImageMetadata()) {
            return 0;
        }
        int rotation = exifImageInfo.getRotation();
        Preconditions3.checkArgument(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
        return rotation;
    }

    @VisibleForTesting
    public static int computeIntegerScale(float f) {
        if (f > 0.6666667f) {
            return 1;
        }
        int i = 2;
        while (true) {
            double d = i;
            if (1.0d / d + 1.0d / (Math.pow(d, 2.0d) - d) * 0.3333333432674408d <= f) {
                return i - 1;
            }
            i++;
        }
    }

    @VisibleForTesting
    public static int computePowerOfTwoScale(float f) {
        if (f > 0.6666667f) {
            return 1;
        }
        int i = 2;
        while (true) {
            int i2 = i * 2;
            double d = 1.0d / i2;
            if (d + 0.3333333432674408d * d <= f) {
                return i;
            }
            i = i2;
        }
    }
}
