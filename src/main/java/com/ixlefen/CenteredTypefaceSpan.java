/*
 * Draws a text range again in a chosen typeface and shifts it vertically. getSize records the
 * paint's font metrics, then switches the paint to the typeface and returns the measured width.
 * draw shifts by the metrics getSize recorded, so getSize must run first.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredTypefaceSpan extends ReplacementSpan {
	public Paint.FontMetrics metrics;
	public Typeface          typeface;

	public CenteredTypefaceSpan(Typeface typeface) {
		this.typeface = typeface;
	}


	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
		text = text.subSequence(start, end);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The shift is half the difference between the two line heights. For example, a line
		// height of 30 now against 25 recorded moves the text down by 2.5.
		float transY = (fm.descent - fm.ascent) / 2f - (metrics.descent - metrics.ascent) / 2f;
		canvas.drawText(text.toString(), x, y + transY, paint);
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
		metrics = paint.getFontMetrics();
		text = text.subSequence(start, end);
		paint.setTypeface(typeface);
		return (int) paint.measureText(text.toString());
	}
}
