package com.ixlefen;

import android.graphics.Paint;

/** Measures for the reader's page layout. */
public class TextMeasureUtils {
    /** The height in pixels of one line of text drawn at textSize pixels, rounded up. */
    public static int getTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }
}
