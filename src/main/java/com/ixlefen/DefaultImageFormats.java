package com.ixlefen;

/**
 * The image formats DefaultFormatMatcher tells apart.
 */
public class DefaultImageFormats {
    public static final CacheKey2 JPEG = new CacheKey2("JPEG");
    public static final CacheKey2 PNG = new CacheKey2("PNG");
    public static final CacheKey2 GIF = new CacheKey2("GIF");
    public static final CacheKey2 BMP = new CacheKey2("BMP");
    public static final CacheKey2 WEBP = new CacheKey2("WEBP");
    public static final CacheKey2 WEBP_ANIMATED = new CacheKey2("WEBP_ANIMATED");
    public static final CacheKey2 HEIF = new CacheKey2("HEIF");

    public static boolean isWebpFormat(CacheKey2 format) {
        return format == WEBP || format == WEBP_ANIMATED;
    }
}
