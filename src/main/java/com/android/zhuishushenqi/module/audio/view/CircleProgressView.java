/*
 * Ring-shaped progress indicator: a gray full circle, with a white arc drawn clockwise from the
 * top for a progress from 0 to 100. Geometry comes from the view's size, which is still zero in
 * the constructors. drawProgress therefore rebuilds it on a draw where the center is zero.
 * Rendering uses a software layer.
 */
package com.android.zhuishushenqi.module.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixlefen.DensityUtil2;

public class CircleProgressView extends View {

    public int radius;
    public Paint paint;
    public int progress;

    public int centerX;
    public int centerY;

    public int strokeWidth;
    public int innerSize;
    public RectF arcBounds;

    public CircleProgressView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initGeometry();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initGeometry();
    }

    public final void drawProgress(Canvas canvas) {
        if (centerX == 0 || centerY == 0) {
            initGeometry();
        }

        paint.setColor(0xFF8B8B8F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xffffffff);
        // Converts percent to degrees: progress 25 gives a 90-degree sweep starting at -90, the 12
        // o'clock position.
        int sweepAngle = progress * 360 / 100;
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }

    public final void initGeometry() {
        // 圆环的线宽
        strokeWidth = DensityUtil2.dp2px(2.0f);

        // 进度环内圆直径大小
        innerSize = getWidth() - strokeWidth;

        paint = new Paint();
        paint.setAntiAlias(true);

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The diameter is the width minus the stroke so the centered stroke stays inside the view:
        // a 100 px view with a 6 px stroke gets radius 47.
        radius = innerSize / 2;

        arcBounds = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    public void setProgress(int progress) {
        // Redraws only when the value changes; postInvalidate lets callers update from any thread.
        if (progress != this.progress) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
