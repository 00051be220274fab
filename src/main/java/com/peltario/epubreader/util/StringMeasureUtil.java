package com.peltario.epubreader.util;

import android.graphics.Paint;

/** Measures text widths for the page layout. */
public class StringMeasureUtil {
    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The width in pixels of text drawn at fontSize pixels, rounded up. */
    public static synchronized int getStringWidth(String text, int fontSize) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        PAINT.setTextSize(fontSize);
        return (int) Math.ceil(PAINT.measureText(text));
    }
}
