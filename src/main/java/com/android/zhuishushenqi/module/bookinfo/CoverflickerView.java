/*
 * Draws a glowing highlight that races around the inside edge of the view and then fades out.
 * playFlicker prepares the shared paint, path and stroke list, and posts pathRunnable so the
 * border path is built later on the UI thread from the size stored by onMeasure. It then runs an
 * 800 ms trace animation followed by a 200 ms fade. Each trace frame thins the strokes already
 * present and appends new 40 px segments up to the current progress, and onDraw paints every
 * stroke with its own width. The callback fires when the trace ends, while the fade is still
 * running.
 */
package com.android.zhuishushenqi.module.bookinfo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.ixlefen.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class CoverflickerView extends View {
    /**
     * The border path is drawn 3 dp inside the edges so the stroke and its glow stay within the
     * view.
     */
    public static final int strokeInsetPx = DensityUtil2.dpToPx(3);
    public static final int highlightColor = Color.parseColor("#FFECC0");
    public Paint paint;
    /**
     * Segments of the border path built so far, drawn in order. Created by initPaint, so the list
     * is null until playFlicker runs.
     */
    public List<Stroke> strokes;
    public Path path;
    /**
     * Set in onMeasure and read by pathRunnable to place the border corners.
     */
    public int viewWidth;
    public int viewHeight;
    // Traces the inset border twice so the flicker can run two laps around it.
    public final Runnable pathRunnable = new Runnable() {
        // Depends on paint and path from initPaint, which playFlicker calls before posting this.
        public void run() {
            path.reset();
            paint.setMaskFilter(new BlurMaskFilter(21.0f, BlurMaskFilter.Blur.SOLID));
            path.moveTo(viewWidth - strokeInsetPx, viewHeight - strokeInsetPx);
            path.lineTo(viewWidth - strokeInsetPx, strokeInsetPx);
            path.lineTo(strokeInsetPx, strokeInsetPx);
            path.lineTo(strokeInsetPx,  viewHeight - strokeInsetPx);
            path.lineTo(viewWidth - strokeInsetPx,  viewHeight - strokeInsetPx);
            path.lineTo(viewWidth - strokeInsetPx,  strokeInsetPx);
            path.lineTo(strokeInsetPx,  strokeInsetPx);
            path.lineTo(strokeInsetPx,  viewHeight - strokeInsetPx);
            path.close();
        }
    };

    public CoverflickerView(Context context) {
        this(context, null);
    }

    public CoverflickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverflickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(false);
    }

    /**
     * Rebuilds the paint, path and an empty stroke list, so each playFlicker call starts from no
     * strokes.
     */
    public final void initPaint() {
        // A software layer is needed because BlurMaskFilter is not applied under
        // hardware-accelerated drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(highlightColor);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeMiter(1.0f);
        paint.setDither(true);
        paint.setMaskFilter(new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.SOLID));

        path = new Path();
        strokes = new ArrayList<>();
        strokes.clear();
    }

    /**
     * With the list emptied, onDraw draws nothing even if the view becomes visible again.
     */
    public void clear2() {
        if (strokes != null) {
            strokes.clear();
        }
        setVisibility(GONE);
    }

    public void playFlicker(FlickerCallback callback) {
        initPaint();
        post(pathRunnable);
        ValueAnimator flickAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        flickAnim.setDuration(800);
        flickAnim.addUpdateListener(animation -> onFlickerFrame(animation));
        flickAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeAnim.setDuration(200);
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float progress = (Float) animation.getAnimatedValue();

                // As progress falls from 1 to 0, the blur radius shrinks from 21 to 1 and the
                // alpha from 255 to 0.
                paint.setMaskFilter(new BlurMaskFilter(1.0f + progress * 20.0f, BlurMaskFilter.Blur.SOLID));
                paint.setAlpha((int) (progress * 255));

                // The scaling compounds across frames because each frame multiplies the current
                // width rather than the original one.
                for (Stroke stroke : strokes) {
                    stroke.setWidth(stroke.getWidth() * progress);
                }

                invalidate();
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(flickAnim).before(fadeAnim);
        set.start();
    }

    private void onFlickerFrame(ValueAnimator animation) {
        Float progress = (Float) animation.getAnimatedValue();
        // Existing strokes are thinned before new ones are appended, so new segments show at their
        // full width on their first frame.
        for (Stroke stroke : strokes) {
            float width = stroke.getWidth();
            // Wide strokes shrink by 0.9216 per frame, for example 5 becomes 4.608. Mid-width
            // strokes drop to sqrt(0.96·w), so 4.608 becomes about 2.10. Anything under 3.5
            // collapses to 0 on the next frame.
            if (width >= 4.6666665f) {
                stroke.setWidth(0.96f * width * 0.96f);
            } else if (width >= 3.5f) {
                stroke.setWidth((float) Math.sqrt(0.95999998f * width));
            } else if (width >= 0.0f) {
                stroke.setWidth(0.0f);
            }
        }
        buildStrokes(strokes, this.path, progress);
        invalidate();
    }

    public static int getStrokeInset() {
        return strokeInsetPx;
    }

    /**
     * The number of 40 px segments wanted is ceil(path length × progress / 40). An empty list
     * first gets a single width-1 stroke covering 0 to the current length. After that, only
     * indices from the current size up to count−1 are added. For example, length 130 gives count
     * 4, and with one stroke present it adds [0,40] at width 1.3, [40,80] at 1.6 and [80,120] at
     * 1.9.
     */
    public final void buildStrokes(List<Stroke> strokeList, Path path, float progress) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength() * progress;
        int count = (int) Math.ceil(length / 40.0f);
        int size = strokeList.size();

        if (size == 0) {
            Path dest = new Path();
            measure.getSegment(0.0f, length, dest, true);
            Stroke stroke = new Stroke(dest);
            stroke.setWidth(1.0f);
            strokeList.add(stroke);
        } else {
            for (int i = size; i < count; i++) {
                Path dest2 = new Path();
                measure.getSegment(40.0f * (i - 1), Math.min(i * 40.0f, length), dest2, true);
                Stroke stroke2 = new Stroke(dest2);
                // Width grows by 0.3 per index and is capped at 14, which is first reached at
                // index 44.
                stroke2.setWidth(Math.min(14.0f, 1.0f + (i * 0.3f)));
                strokeList.add(stroke2);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes != null && strokes.size() > 0) {
            for (Stroke stroke : strokes) {
                // One shared paint is reused, so each stroke's width is set immediately before
                // that stroke is drawn.
                paint.setStrokeWidth(stroke.getWidth());
                canvas.drawPath(stroke.getPath(), paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // Unless a dimension is EXACTLY specified, it falls back to a fixed 97 × 127 dp size, and
        // any AT_MOST limit is ignored.
        if (heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.UNSPECIFIED) {
            viewHeight = DensityUtil2.dpToPx(127);
        }
        if (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.UNSPECIFIED) {
            viewWidth = DensityUtil2.dpToPx(97);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public interface FlickerCallback {
        void onFinish();
    }

    /**
     * One segment of the border path paired with its current stroke width. The width stays 0 until
     * it is set.
     */
    public static class Stroke {
        public Path path;
        public float width;

        public Stroke(Path path) {
            this.path = path;
        }

        public Path getPath() {
            return this.path;
        }

        public float getWidth() {
            return this.width;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }
}
