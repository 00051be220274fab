/*
 * Image view that paints a bitmap drawable as a filled circle through a BitmapShader, and falls
 * back to normal drawing for other drawables or none. onMeasure records the measured size and a
 * radius of half the shorter side. onDraw rebuilds the shader from those values on every draw, so
 * its scale follows the current size.
 */
package com.android.zhuishushenqi.module.audio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片
 */
public class CircleImageView extends AppCompatImageView {

    public Paint paint;
    public Matrix matrix;

    public float viewWidth;
    public float viewHeight;

    public float circleRadius;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final BitmapShader createBitmapShader(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Scales by the larger ratio so the bitmap covers both dimensions, like center-crop but
        // anchored at the top-left. For a 200x100 bitmap in a 100x100 view the ratios are 0.5 and
        // 1, so the scale is 1 and the extra width falls to the right.
        float scaleW = viewWidth / bitmap.getWidth();
        float scaleH = viewHeight / bitmap.getHeight();

        float scale = Math.max(scaleW, scaleH);
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);

        return shader;
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        matrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            super.onDraw(canvas);
            return;
        }

        if (drawable instanceof BitmapDrawable) {
            paint.setShader(createBitmapShader((BitmapDrawable) drawable));
            // Drawn around the view center, so with the top-left-anchored shader a wide bitmap
            // shows only its left part inside the circle.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, circleRadius, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        circleRadius = Math.min(viewWidth, viewHeight) / 2f;
    }
}
