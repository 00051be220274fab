/*
 * Text view whose padding is set negative at construction so the glyphs sit tighter to its top and
 * bottom edges, sized from the custom ts attribute with a 12dp default.
 */
package com.android.zhuishushenqi.module.booksshelf.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zhuishushenqi.R;

public class NoPaddingTextView extends AppCompatTextView {
    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        int fontSize = arr.getDimensionPixelSize(R.styleable.NoPaddingTextView_ts, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics()));
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        // Metrics come from a fresh Paint at the rounded pixel size, not from the view's own paint
        // and typeface.
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, arr.getDimension(R.styleable.NoPaddingTextView_ts, fontSize));
        // Negative padding trims the gap between the font's top and ascent lines
        int offset = (int) Math.ceil(Math.abs((fontMetrics.top - fontMetrics.ascent) / 2.0));
        // Top and ascent are negative, with top further up; for top -30 and ascent -26 the gap is
        // 4 and offset is 2, so top padding is -6 and bottom padding is -4.
        setPadding(0, -(offset + Math.abs(fontMetrics.top - fontMetrics.ascent)), 0, fontMetrics.top - fontMetrics.ascent);
        arr.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
