package com.ixlefen;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Text in a font from the app's assets; the default font when the asset cannot be read. */
public class DinTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public DinTypefaceSpan(Context context, String assetPath) {
        Typeface loaded;
        try {
            loaded = Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            loaded = Typeface.DEFAULT;
        }
        this.typeface = loaded;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
