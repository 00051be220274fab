/*
 * Decodes an encoded image by choosing a decoder in a fixed order: a decoder passed in the
 * per-request options, then a decoder registered for the detected format, then the built-in
 * dispatch. The built-in dispatch sends JPEG, GIF and animated WebP to their own methods, rejects
 * an unknown format, and sends every other format to the platform static decode. JPEG and static
 * decodes go through the shared platform decoder, then an optional post-processor, and are wrapped
 * as a CloseableBitmap. GIF falls back to the static path when forced or when no animated decoder
 * is set.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.os.Build;

import com.facebook.imagepipeline.decoder.DecodeException;

import java.util.Map;

public class DefaultImageDecoder implements PlayerFactory {
    public final PlayerFactory animatedDecoder;

    public final PlayerFactory webpDecoder;

    /**
     * Custom decoders for different formats.
     */
    public final Map<ImageFormat, PlayerFactory> customDecoders;

    public final PlatformDecoder platformDecoder;

    /**
     * Formats are compared by reference against the shared DefaultImageFormats and ImageFormat
     * constants. Any format not matched here, for example a static PNG, falls through to
     * decodeStatic.
     */
    public final PlayerFactory formatDispatcher = (imageInfo, length, qualityInfo, options) -> {
        ImageFormat imageFormat = imageInfo.getImageFormat();
        if (imageFormat == DefaultImageFormats.JPEG) {
            return decodeJpeg(imageInfo, length, qualityInfo, options);
        } else if (imageFormat == DefaultImageFormats.GIF) {
            return decodeGif(imageInfo, length, qualityInfo, options);
        } else if (imageFormat == DefaultImageFormats.WEBP_ANIMATED) {
            return decodeWebp(imageInfo, length, qualityInfo, options);
        } else if (imageFormat == ImageFormat.UNKNOWN) {
            throw new DecodeException("unknown image format", imageInfo);
        }

        return decodeStatic(imageInfo, options);
    };

    public DefaultImageDecoder(PlayerFactory animatedImageDecoder,
                               PlayerFactory webpDecoder,
                               PlatformDecoder platformDecoder) {
        this(animatedImageDecoder, webpDecoder, platformDecoder, null);
    }

    public DefaultImageDecoder(PlayerFactory animatedImageDecoder,
                               PlayerFactory webpDecoder,
                               PlatformDecoder platformDecoder,
                               Map<ImageFormat, PlayerFactory> customDecoders) {
        this.animatedDecoder = animatedImageDecoder;
        this.webpDecoder = webpDecoder;
        this.platformDecoder = platformDecoder;
        this.customDecoders = customDecoders;
    }

    @Override
    public CloseableImage create(
            ExifImageInfo imageInfo,
            int length,
            PlaybackState qualityInfo,
            PlayerListener options) {
        // A decoder in the options overrides everything, including format detection and the
        // customDecoders map.
        final PlayerFactory imageDecoder = options.customDecoder;
        if (imageDecoder != null) {
            return imageDecoder.create(imageInfo, length, qualityInfo, options);
        }

        ImageFormat imageFormat = imageInfo.getImageFormat();
        // The format is detected only when missing or unknown. It is written back to imageInfo so
        // that the later lookup and formatDispatcher both see the detected value rather than
        // UNKNOWN.
        if (imageFormat == null || imageFormat == ImageFormat.UNKNOWN) {
            imageFormat = ImageFormatDetector.detectFormatOrThrow(imageInfo.getInputStream());
            imageInfo.setImageFormat(imageFormat);
        }

        // customDecoders may be null when built with the three-argument constructor; then only the
        // built-in dispatch is used.
        if (customDecoders != null) {
            PlayerFactory customDecoder = customDecoders.get(imageFormat);
            if (customDecoder != null) {
                return customDecoder.create(imageInfo, length, qualityInfo, options);
            }
        }

        return formatDispatcher.create(imageInfo, length, qualityInfo, options);
    }

    /**
     * Decodes the image with the WebP decoder.
     *
     * @param imageInfo  the encoded image
     * @param length     the byte length
     * @param qualityInfo
     * @param options the options for the decode
     * @return the decoded image
     */
    public CloseableImage decodeWebp(
            ExifImageInfo imageInfo,
            int length,
            PlaybackState qualityInfo,
            PlayerListener options) {
        return webpDecoder.create(imageInfo, length, qualityInfo, options);
    }

    public CloseableImage decodeGif(
            ExifImageInfo imageInfo,
            int length,
            PlaybackState qualityInfo,
            PlayerListener options) {
        // A width or height of -1 is rejected before either the animated or the static decode
        // runs.
        if (imageInfo.getWidth() == -1 || imageInfo.getHeight() == -1) {
            throw new DecodeException("image width or height is incorrect", imageInfo);
        }

        // forceStatic, or the absence of an animated decoder, turns a GIF into a single static
        // bitmap through the platform decoder.
        if (options.forceStatic || animatedDecoder == null) {
            return decodeStatic(imageInfo, options);
        }
        return animatedDecoder.create(imageInfo, length, qualityInfo, options);
    }

    /**
     * Decodes a JPEG, runs the post processor if present and returns a CloseableBitmap
     */
    public CloseableBitmap decodeJpeg(
            ExifImageInfo imageInfo,
            int length,
            PlaybackState qualityInfo,
            PlayerListener options) {
        final CloseableReference<Bitmap> bitmapReference = platformDecoder.decodeJpegWithColorSpace(
                imageInfo,
                options.bitmapConfig,
                null,
                length,
                options.colorSpace);
        // The local reference is closed in finally, on both the return path and when the
        // post-processor throws. The CloseableBitmap is built before that close runs.
        try {
            applyPostProcessor(options.postProcessor, bitmapReference);
            return new CloseableBitmap(bitmapReference, qualityInfo, imageInfo.getRotation(), imageInfo.getExifOrientation());
        } finally {
            bitmapReference.close();
        }
    }

    /**
     * Creates a bitmap from encoded bytes.
     *
     * @param imageInfo  input image containing the encoded bytes
     * @param options the options for the decode
     * @return the bitmap
     */
    public CloseableBitmap decodeStatic(
            ExifImageInfo imageInfo,
            PlayerListener options) {
        final CloseableReference<Bitmap> bitmapReference = platformDecoder.decodeWithColorSpace(
                imageInfo,
                options.bitmapConfig,
                null,
                options.colorSpace);
        try {
            applyPostProcessor(options.postProcessor, bitmapReference);
            // Unlike decodeJpeg, the caller's quality info is not used; static decodes are always
            // marked FULL_QUALITY.
            return new CloseableBitmap(
                    bitmapReference,
                    DefaultQualityInfo.FULL_QUALITY,
                    imageInfo.getRotation(),
                    imageInfo.getExifOrientation());
        } finally {
            bitmapReference.close();
        }
    }

    /**
     * Runs post processors on the provided bitmap reference
     */
    public final void applyPostProcessor(
            BitmapResultCallback postProcessor,
            CloseableReference<Bitmap> bitmapReference) {
        if (postProcessor == null) {
            return;
        }
        final Bitmap bitmap = bitmapReference.get();
        // Bitmap.setHasAlpha exists only from HONEYCOMB_MR1, so the alpha flag is set only on
        // those versions and only when the post-processor asks for it. It is set before onResult
        // sees the bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 &&
                postProcessor.needsAlpha()) {
            bitmap.setHasAlpha(true);
        }
        postProcessor.onResult(bitmap);
    }
}
