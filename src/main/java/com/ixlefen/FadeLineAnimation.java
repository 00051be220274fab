/*
 * An Animation that fades a line's Paint between two alpha values; draw renders the line with
 * whatever alpha the animation last set.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class FadeLineAnimation extends Animation {
    public PointF anchor;
    public float fromAlpha;
    public Paint paint;
    public PointF startPoint;
    public float startDelay;
    public float toAlpha;
    public PointF endPoint;

    public void draw(Canvas canvas) {
        canvas.drawLine(this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, this.paint);
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        // Linear interpolation over the normalized time f: going from 0 to 1, f = 0.5 gives 0.5,
        // which applyAlpha turns into paint alpha 127 after truncation.
        applyAlpha(this.fromAlpha + ((this.toAlpha - this.fromAlpha) * f));
    }

    public void randomizeStartDelay(int i) {
        // The result runs from 1 to i inclusive, since nextInt(i) yields 0 to i-1; i must be
        // positive or nextInt throws.
        this.startDelay = (float) ((-new Random().nextInt(i)) + i);
    }

    public void applyAlpha(float f) {
        this.paint.setAlpha((int) (f * 255.0f));
    }

    public void startFade(float startAlpha, float endAlpha) {
        this.fromAlpha = startAlpha;
        this.toAlpha = endAlpha;
        super.start();
    }
}
