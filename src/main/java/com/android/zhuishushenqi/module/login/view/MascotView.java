/*
 * An image view for the mascot whose state picks the drawable and, in state 2, draws a glass
 * overlay with a sweeping light. setState swaps the image and either cancels the fraction animator
 * (states 1 and 3) or starts it 200 ms later through a main-thread handler. The animator drives
 * setFraction toward 1 over each 1000 ms cycle, and each change invalidates so onDraw repaints the
 * light at a new offset and alpha. Attach resumes the sweep for sweeping states; detach drops
 * pending starts and cancels it.
 */
package com.android.zhuishushenqi.module.login.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixlefen.BitmapUtils3;
import com.zhuishushenqi.R;

public class MascotView extends AppCompatImageView {
    public MascotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Layer bounds for saveLayer; set from the view size in onSizeChanged.
     */
    public RectF bounds;
    /**
     * Top-left corner of the glass bitmap inside the view, converted from dp once at construction.
     */
    public float glassX = BitmapUtils3.dpToPx(50.0F);
    public float glassY = BitmapUtils3.dpToPx(35.0F);
    public int state = 1;
    /**
     * Sweep progress, written only through setFraction, which the animator finds by the property
     * name "fraction"; renaming that setter breaks the animation.
     */
    public float fraction;
    public ObjectAnimator fractionAnimator;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Bitmap glass = BitmapUtils3.decodeResource(getContext(), R.drawable.glass);
    public Bitmap light = BitmapUtils3.decodeResource(getContext(), R.drawable.light);
    /**
     * SRC_ATOP draws the light only where the layer already has glass pixels, clipping the sweep
     * to the glass shape.
     */
    public Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    /**
     * Created on first use and reused; the single value 1 is the animator's end value, and each
     * 1000 ms cycle restarts rather than reversing.
     */
    public ObjectAnimator getFractionAnimator() {
        if (fractionAnimator == null) {
            fractionAnimator = ObjectAnimator.ofFloat(this, "fraction", 1);
            fractionAnimator.setDuration(1000);
            fractionAnimator.setRepeatMode(ValueAnimator.RESTART);
            fractionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }

        return fractionAnimator;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (state == 2) {
                // An offscreen layer is needed so SRC_ATOP composites the light against only the
                // glass drawn into it, not the mascot image underneath.
                int savedCanvas = canvas.saveLayer(bounds, bitmapPaint);
                canvas.drawBitmap(glass, glassX, glassY, bitmapPaint);

                // sweep the light across the glass, fading it out and back in
                if (fractionAnimator != null) {
                    lightPaint.setXfermode(xfermode);
                    // Alpha traces a V: fraction 0 gives 255, 0.25 gives 127, 0.5 gives 0, 0.75
                    // gives 127, and values near 1 approach 255 again.
                    if (fraction <= 0.5f) {
                        lightPaint.setAlpha((int) (255 * (1f - 2 * fraction)));
                    } else {
                        lightPaint.setAlpha((int) (255 * (2f - 2 * fraction)));
                    }
                    // x = fraction * glass width - dpToPx(10) + glassX, so the light moves right
                    // as fraction grows; e.g. fraction 0.5 on a 100 px wide glass puts it 50 px
                    // minus 10 dp to the right of glassX.
                    canvas.drawBitmap(light, fraction * glass.getWidth() - BitmapUtils3.dpToPx(10.0F) + glassX, glassY, lightPaint);
                    // Reset so the shared paint does not carry SRC_ATOP into the next frame's
                    // setup.
                    lightPaint.setXfermode(null);
                }

                // Restoring composites the layer, glass and light together, back onto the view.
                canvas.restoreToCount(savedCanvas);
            }

        } catch (Throwable e) {
            // Any throwable during drawing is printed and swallowed, so a failed frame does not
            // propagate out of onDraw.
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float widfht = getWidth();
        float height = getHeight();
        // Covers the whole view; getWidth and getHeight already hold the new w and h here.
        bounds = new RectF(0, 0, widfht, height);
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        invalidate();
    }

    /**
     * States 1 and 3 stop the sweep at once, while any other state posts a start 200 ms later;
     * each such call posts another start.
     */
    public void setState(int state) {
        this.state = state;
        if (state == 1 || state == 3) {
            setImageResource(R.drawable.shenmie1);
            if (fractionAnimator != null) {
                fractionAnimator.cancel();
            }
        } else {
            setImageResource(R.drawable.shenmie2);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFractionAnimator().start();
                }
            }, 200);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume the sweep if the view returns while a sweeping state is set.
        if (state != 1 && state != 3 && !getFractionAnimator().isStarted()) {
            getFractionAnimator().start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping all pending callbacks cancels a delayed start, so the animator does not begin
        // after the view has left the window.
        handler.removeCallbacksAndMessages(null);
        if (fractionAnimator != null) {
            fractionAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
