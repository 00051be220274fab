/*
 * Image view showing a cover clipped to a rounded rectangle, with a black circle cut into its
 * right edge. Sizes in dp use the system display density at construction, and width and height are
 * captured in onLayout. onDraw clips first, so both the image and the circle stay inside the
 * rounded shape.
 */
package com.android.zhuishushenqi.module.audio.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AlbumCoverView extends AppCompatImageView {

    private static final int INNER_CIRCLE_RADIUS = 8;
    private static final int ROUND_CORNER_RADIUS = 4;

    public Paint paint;
    public float cornerRadius;

    public float circleRadius;

    public float viewHeight;
    public float viewWidth;

    public AlbumCoverView(Context context) {
        super(context);
        initView(context);
    }

    public AlbumCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Joins straight edges with quadratic curves whose control points are the rectangle's corners,
     * giving corners of radius cornerRadius. The clip is neither saved nor restored, so it stays
     * active for the rest of onDraw.
     */
    public final void clipRoundedCorners(Canvas canvas) {
        float width = viewWidth;
        float height = viewHeight;

        Path clipPath = new Path();

        clipPath.moveTo(cornerRadius, 0);
        clipPath.lineTo(width - cornerRadius, 0);
        clipPath.quadTo(width, 0, width, cornerRadius);

        clipPath.lineTo(width, height - cornerRadius);
        clipPath.quadTo(width, height, width - cornerRadius, height);

        clipPath.lineTo(cornerRadius, height);
        clipPath.quadTo(0, height, 0, height - cornerRadius);

        clipPath.lineTo(0, cornerRadius);
        clipPath.quadTo(0, 0, cornerRadius, 0);

        canvas.clipPath(clipPath);
    }

    public final void initView(Context context) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds toward whole pixels: at density 3 the 8 dp radius becomes 24.5 px.
        circleRadius = INNER_CIRCLE_RADIUS * density + 0.5f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        cornerRadius = ROUND_CORNER_RADIUS * density + 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        clipRoundedCorners(canvas);
        super.onDraw(canvas);
        // Centered on the right edge at half height, so with the clip still active only the left
        // half of the circle shows.
        canvas.drawCircle(viewWidth, viewHeight / 2, circleRadius, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
