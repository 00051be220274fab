/*
 * Draws a circular progress indicator: a filled circle in roundColor with an arc or pie slice in
 * roundProgressColor sweeping progress/maxProgress of a full turn. Every constructor sets the
 * defaults and creates the paint before initAttributes, which reads the XML attributes and uses
 * the paint. setProgress stores a new value and requests a redraw, and onDraw reads it.
 */
package com.talvavan.rewardnews.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class RoundProgressBar extends View {

    public int roundColor;
    public int roundProgressColor;
    public float roundWidth;
    public float progress;
    public float maxProgress;
    public Paint paint;
    public int progressStyle;

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxProgress = 100;
        progress = 0;
        paint = new Paint();
        initAttributes(context, attrs);
    }

    public RoundProgressBar(Context context,
        @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxProgress = 100;
        progress = 0;
        paint = new Paint();
        initAttributes(context, attrs);
    }

    public RoundProgressBar(Context context) {
        super(context);
        maxProgress = 100;
        progress = 0;
        paint = new Paint();
        initAttributes(context, null);
    }

    public float getProgress() {
        return this.progress;
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        if (typedArray != null) {
            // Defaults are max 100, ring width 5 pixels, both colours opaque white, and style 0
            // (outlined arc).
            maxProgress = typedArray.getInt(R.styleable.RoundProgressBar_rpb_maxProgress, 100);
            roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_rpb_roundWidth, 5);
            roundColor = typedArray.getColor(R.styleable.RoundProgressBar_rpb_roundColor, 0xFFFFFFFF);
            roundProgressColor =
                typedArray.getColor(R.styleable.RoundProgressBar_rpb_roundProgressColor, 0xFFFFFFFF);
            progressStyle = typedArray.getInt(R.styleable.RoundProgressBar_rpb_progressStyle, 0);
            typedArray.recycle();
        }
        paint.setAntiAlias(true);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the drawing sits in the top-left
        // width-sized square. With width 100 and roundWidth 10, the centre is 50 and the radius
        // 45.
        float centre = getWidth() / 2.0F;
        float innerCircle = centre - roundWidth / 2;
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centre, centre, innerCircle, paint);
        RectF oval = new RectF(centre - innerCircle, centre - innerCircle, centre
            + innerCircle, centre + innerCircle);
        paint.setColor(roundProgressColor);
        // Sweep in degrees: progress 25 of 100 gives 90. A maxProgress of 0 makes this float
        // division Infinity or NaN.
        float angle = (360 * progress) / maxProgress;
        // Style 0 draws an outlined arc starting at 3 o'clock, and style 1 a filled pie slice from
        // 12 o'clock. Any other style draws only the background circle.
        if (progressStyle == 0) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(oval, 0, angle, false, paint);
        } else if (1 == progressStyle) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawArc(oval, 270, angle, true, paint);
        }
    }

    public void setProgress(float progress) {
        // Caps at 100 whatever maxProgress is: setProgress(150) stores 100, which with maxProgress
        // 200 sweeps 180 degrees.
        progress = Math.min(100, progress);
        // Redraws only on a real change, so repeating the same value triggers no redraw.
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

}
