package com.peltario.epubreader.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.sdk.EpubReaderManager;

/**
 * Draws a page's info area: the chapter title at the top, the time at the bottom left, and the
 * battery and page count at the bottom right. currentY shifts it with a scrolled page.
 */
public class BatteryUtil {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageWidth;
    private int pageHeight;

    public void updatePageSize(int width, int height) {
        pageWidth = width;
        pageHeight = height;
    }

    public void setParameters(String title, String time, String percent, Canvas canvas, Context context,
                              int textSize, int batteryLevel, EpubReaderManager.ThemeMode themeMode, int currentY) {
        int width = pageWidth > 0 ? pageWidth : canvas.getWidth();
        int height = pageHeight > 0 ? pageHeight : canvas.getHeight();
        int margin = textSize;
        paint.setTextSize(textSize);
        paint.setColor(themeMode == EpubReaderManager.ThemeMode.Night ? Color.rgb(0x66, 0x66, 0x66) : Color.rgb(0x99, 0x99, 0x99));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(title, margin, currentY + margin + textSize, paint);
        float baseline = currentY + height - margin;
        canvas.drawText(time, margin, baseline, paint);
        float percentWidth = paint.measureText(percent);
        canvas.drawText(percent, width - margin - percentWidth, baseline, paint);
        // The battery: an outline two text heights wide, filled to the level.
        float right = width - margin * 2 - percentWidth;
        float left = right - textSize * 2;
        float top = baseline - textSize * 0.8f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, baseline, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(right, top + textSize * 0.25f, right + textSize * 0.15f, baseline - textSize * 0.25f, paint);
        float level = Math.max(0, Math.min(100, batteryLevel)) / 100f;
        canvas.drawRect(left + 2, top + 2, left + 2 + (right - left - 4) * level, baseline - 2, paint);
    }
}
