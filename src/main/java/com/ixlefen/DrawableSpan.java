/*
 * Draws an image span centred vertically on its text line and, on click, calls an optional
 * callback before recording the click for Sensors Data analytics.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DrawableSpan extends BaseDrawableSpan {
    public ClickCallback clickListener;

    public DrawableSpan(@NonNull Context context, int resId, int height) {
        super(context, resId, height);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Aligns the drawable's middle with the middle of the text between ascent and descent,
        // using integer division. Example: y=100, ascent=-20, descent=6 gives (80+106)/2=93; a
        // drawable 30 high gives 93-15=78 as its top.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
        // save and restore keep the translation from shifting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
        // Tracking runs after the callback, and also when no callback is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    public interface ClickCallback {
        void onClick(View view);
    }
}
