package com.ixlefen;

/**
 * The image formats DefaultFormatMatcher tells apart.
 */
public class DefaultImageFormats {
    public static final ImageFormat JPEG = new ImageFormat("JPEG");
    public static final ImageFormat PNG = new ImageFormat("PNG");
    public static final ImageFormat GIF = new ImageFormat("GIF");
    public static final ImageFormat BMP = new ImageFormat("BMP");
    public static final ImageFormat WEBP = new ImageFormat("WEBP");
    public static final ImageFormat WEBP_ANIMATED = new ImageFormat("WEBP_ANIMATED");
    public static final ImageFormat HEIF = new ImageFormat("HEIF");

    public static boolean isWebpFormat(ImageFormat format) {
        return format == WEBP || format == WEBP_ANIMATED;
    }
}
