package com.android.zhuishushenqi.module.task.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Frames an advert with a golden border of getBorderWidth() along which a light sweeps when
 * startFlashAnimation is called.
 */
public class FlashContainer extends FrameLayout {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidth;
    private float flashOffset = -1f;
    private ValueAnimator flashAnimator;

    public FlashContainer(Context context) {
        this(context, null);
    }

    public FlashContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        setWillNotDraw(false);
        int inset = (int) borderWidth;
        setPadding(inset, inset, inset, inset);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /** One sweep of light across the border. */
    public void startFlashAnimation() {
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        flashAnimator = ValueAnimator.ofFloat(0f, 1f);
        flashAnimator.setDuration(1200);
        flashAnimator.addUpdateListener(a -> {
            flashOffset = (float) a.getAnimatedValue();
            invalidate();
        });
        flashAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int gold = Color.parseColor("#FFD27A");
        if (flashOffset >= 0f && flashOffset < 1f) {
            float x = flashOffset * w;
            borderPaint.setShader(new LinearGradient(x - w / 4f, 0, x + w / 4f, h,
                    new int[]{gold, Color.WHITE, gold}, null, Shader.TileMode.CLAMP));
        } else {
            borderPaint.setShader(null);
            borderPaint.setColor(gold);
        }
        float half = borderWidth / 2f;
        canvas.drawRect(half, half, w - half, h - half, borderPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
    }
}
