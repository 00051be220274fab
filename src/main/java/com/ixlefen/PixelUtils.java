package com.ixlefen;

/** Pixel sizes of the reader's page layout. */
public class PixelUtils {

    /** A size the page can draw with: a text size or spacing never drops below one pixel. */
    public static int normalize(int px) {
        return Math.max(px, 1);
    }
}
