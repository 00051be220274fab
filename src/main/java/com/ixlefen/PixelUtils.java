package com.ixlefen;

import android.content.res.Resources;

/** Pixel sizes of the reader's page layout. */
public class PixelUtils {

    /**
     * A pixel size in the unit that the reader's settings keep (sp for text, dp for spacing), which
     * the page drawers turn back into pixels; it never drops below one.
     */
    public static int normalize(int px) {
        return Math.max(Math.round(px / Resources.getSystem().getDisplayMetrics().density), 1);
    }
}
