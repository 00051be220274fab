package com.ixlefen;

/**
 * Whether an encoded image is at least as large as a request wants it (turned sides counted).
 */
public class ThumbnailSizeChecker {
    public static boolean isImageBigEnough(ExifImageInfo image, ResizeOptions requestOptions) {
        if (image == null) {
            return false;
        }
        if (requestOptions == null) {
            return true;
        }
        int rotation = image.getRotation();
        boolean turned = rotation == 90 || rotation == 270;
        int width = turned ? image.getHeight() : image.getWidth();
        int height = turned ? image.getWidth() : image.getHeight();
        return width >= requestOptions.width && height >= requestOptions.height;
    }
}
