/*
 * Draws a custom progress bar in place of the stock seek bar. onDraw hands the canvas to
 * drawProgress, which paints a translucent full-width track, a white filled part sized by progress
 * over max, and a small white thumb circle. The bar's thickness lives in backgroundHeight. setDraw
 * animates it for 100 ms through the backgroundHeight property, whose setter stores the value and
 * invalidates, so each animation frame redraws at the new thickness.
 */
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bytedance.volc.vod.settingskit.Utils;

public class PlayerSeekWidget extends AppCompatSeekBar {
    /**
     * The track is inset by thumbRadius minus half of barWidth on each side. With both at 2dp the
     * inset is 1dp, for example 3px if 2dp comes out as 6px.
     */
    private final float thumbRadius = Utils.dip2Px(getContext(), 2);
    private float backgroundHeight = Utils.dip2Px(getContext(), 2);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayerSeekWidget(Context context) {
        super(context);
    }

    public PlayerSeekWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerSeekWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void doAnimate(float from, float to) {
        // ObjectAnimator finds the property by name, so it needs setBackgroundHeight and
        // getBackgroundHeight to keep exactly these names.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "backgroundHeight", from, to);
        animator.setDuration(100);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void drawProgress(Canvas canvas) {
        float barWidth = Utils.dip2Px(getContext(), 2);
        float barZeroWidth = Utils.dip2Px(getContext(), 2);
        float yTop = getHeight() / 2f - backgroundHeight / 2;
        float yBottom = getHeight() / 2f + backgroundHeight / 2;
        float xStart = thumbRadius - barWidth / 2f;
        float xEnd = getWidth() - (thumbRadius - barWidth / 2f);
        paint.setColor(0x4DFFFFFF);
        canvas.drawRoundRect(xStart, yTop, xEnd, yBottom, backgroundHeight / 2, backgroundHeight / 2, paint);
        paint.setColor(Color.WHITE);
        // The filled end is the track length scaled by progress over max. For example, a 298px
        // track at progress 50 of max 100 ends 149px after xStart.
        xEnd = (xEnd - xStart) * getProgress() / getMax() + xStart;
        canvas.drawRoundRect(xStart, yTop, xEnd, yBottom, backgroundHeight / 2f, backgroundHeight / 2f, paint);

        // The thumb is only drawn while the bar is at its thin resting height
        if (backgroundHeight == barZeroWidth) {
            float thumbOffset = thumbRadius;
            float availablePixels = getWidth() - 2f * thumbRadius;
            float scale = (float) getProgress() / (float) getMax();
            float progressPixels = scale * availablePixels;
            float thumbX = progressPixels + thumbOffset;

            float thumbY = (yBottom + yTop) / 2f;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(thumbX, thumbY, thumbRadius, paint);
        }
    }

    public float getBackgroundHeight() {
        return backgroundHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawProgress(canvas);
    }

    public void setBackgroundHeight(float backgroundHeight) {
        this.backgroundHeight = backgroundHeight;
        invalidate();
    }

    public void setDraw(boolean isDraw) {
        if (isDraw) {
            // Expands from the 2dp resting thickness to the view height minus 34dp. The else
            // branch runs the same range backwards.
            doAnimate(Utils.dip2Px(getContext(), 2), getHeight() - Utils.dip2Px(getContext(), 34));
        } else {
            doAnimate(getHeight() - Utils.dip2Px(getContext(), 34), Utils.dip2Px(getContext(), 2));
        }
    }
}
