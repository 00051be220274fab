package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Draws the footer of a page: the time at the left, and the battery icon (the settings' drawable)
 * and the reading progress at the right, 40dp from the bottom edge.
 */
public class FooterDrawer {
    private final Context context;
    private final ReaderConfig config;
    private Bitmap battery;

    public FooterDrawer(Context context, ReaderConfig config) {
        this.context = context;
        this.config = config;
    }

    public void draw(Canvas canvas, Paint paint, float progress, TextPage page, int width, int height) {
        int side = DensityUtils2.dp2px(context, config.getSideMargin());
        float baseline = height - DensityUtils2.dp2px(context, 40.0f) / 2f + paint.getTextSize() / 2f;
        canvas.drawText(DateFormat.format("HH:mm", new Date()).toString(), side, baseline, paint);
        String text = String.format(java.util.Locale.ROOT, "%.1f%%", progress);
        float textWidth = paint.measureText(text);
        canvas.drawText(text, width - side - textWidth, baseline, paint);
        if (battery == null && config.getBatteryIcon() != 0) {
            battery = BitmapFactory.decodeResource(context.getResources(), config.getBatteryIcon());
        }
        if (battery != null) {
            int iconHeight = (int) paint.getTextSize();
            int iconWidth = battery.getHeight() > 0 ? battery.getWidth() * iconHeight / battery.getHeight() : iconHeight;
            int right = (int) (width - side - textWidth - iconHeight / 2f);
            canvas.drawBitmap(battery, null, new Rect(right - iconWidth, (int) baseline - iconHeight, right, (int) baseline), null);
        }
    }

    /** Drops the battery icon, so that the next draw loads the settings' current one. */
    public void release() {
        battery = null;
    }
}
