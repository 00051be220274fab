/*
 * Draws a one-shot burst of short colored strokes that fly outward from the view's center.
 * startBomb calls initParticles to place pathCount sparks on a small circle, then runs a
 * decelerating animator that writes progress from 0 to 1 and invalidates on each frame. Each draw
 * hands every spark to drawParticle, which draws a stroke whose length and width follow progress
 * and then moves that spark's start point outward. The sparks are placed around centerX and
 * centerY, which onMeasure sets, so before the first measure they sit at the origin. Colors,
 * sizes, counts and duration are read once from XML attributes in init.
 */
package com.android.zhuishushenqi.widget.bomb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BombRecycleView extends View {

    /**
     * Stroke color used when the bv_path_color attribute is absent.
     */
    public static final int defaultPathColor = Color.parseColor("#FFCD3E");
    /**
     * 当前时间[0-1]
     */
    public float progress;

    // 画笔
    public Paint paint;
    /**
     * Number of sparks; init replaces it with bv_path_count, and both initParticles and draw loop
     * this many times.
     */
    public int pathCount = 8;
    public int pathColor;
    /**
     * Base stroke length in pixels, scaled on each frame by factor1 in drawParticle.
     */
    public double pathLength;
    public double pathWidth;

    /**
     * 起始角度
     */
    public float startAngle;

    /**
     * view尺寸
     */
    public int viewWidth;
    public int viewHeight;

    public float centerX;
    public float centerY;

    public double startRadius;
    /**
     * Half of the view's diagonal, computed in onMeasure.
     */
    public double maxRadius;

    public int animationDuration;
    public float coreDistance;

    /**
     * 粒子(线条)集合
     */
    public List<Spark> particles = new ArrayList<>();

    /**
     * 粒子(线条)类
     */
    public class Spark {
        /**
         * 开始点x
         */
        public float x;

        /**
         * 开始点y
         */
        public float y;

        /**
         * 角度
         */
        public float angle;
    }

    public BombRecycleView(Context context) {
        super(context);
        init(context, null);
    }

    public BombRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BombRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 根据progress绘制粒子
     *
     * @param canvas
     * @param spark
     */
    public final void drawParticle(Canvas canvas, Spark spark) {

        // factor1 = 0.5 + 2.5p - 3p² is 0.5 at p = 0, peaks near p ≈ 0.417 at about 1.02, and
        // reaches 0 at p = 1, so strokes grow and then shrink away to nothing.
        float factor1 = 0.5f + progress * 2.5f - 3f * progress * progress;
        // factor2 = 0.5 - 1.6p + 1.6p² is 0.5 at both ends and dips to 0.1 at p = 0.5, so sparks
        // step outward quickly at the start and end and slowly in the middle.
        float factor2 = 0.5f - progress * 1.6f + 1.6f * progress * progress;

        float endX = (float) (spark.x + pathLength * factor1 * 1 * Math.cos(spark.angle));
        float endY = (float) (spark.y + pathLength * factor1 * 1 * Math.sin(spark.angle));
        // Width shares factor1 with length, so the line also thins to zero width at the end.
        paint.setStrokeWidth((float) pathWidth * factor1);
        canvas.drawLine(spark.x, spark.y, endX, endY, paint);

        // The start point moves on every draw call by pathLength × factor2 × 0.3, so the total
        // distance travelled depends on how many frames are drawn as well as on progress.
        spark.x += pathLength * factor2 * 0.3f * Math.cos(spark.angle);
        spark.y += pathLength * factor2 * 0.3f * Math.sin(spark.angle);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // particles stays empty until startBomb runs. After that it holds exactly pathCount
        // sparks, which the loop below indexes.
        if (particles.size() > 0) {
            for (int i = 0; i < pathCount; i++) {
                drawParticle(canvas, particles.get(i));
            }
        }
    }

    /**
     * 初始化粒子(线条)
     */
    public final void initParticles() {
        // Clearing first means a repeated startBomb does not add extra sparks, and it resets the
        // positions that drawParticle has moved.
        particles.clear();
        for (int i = 0; i < pathCount; i++) {
            Spark spark = new Spark();
            // Sparks are spaced evenly by 360/pathCount degrees, offset by startAngle, then
            // converted to radians. For example, with 8 sparks and startAngle 0, spark 1 lies at
            // 45° ≈ 0.785 rad.
            spark.angle = (float) ((i * (360f / pathCount) + startAngle * 1) * (Math.PI / 180) * 1);
            // Each spark starts on a circle of radius startRadius around the center, along its own
            // angle.
            spark.x = (float) (centerX + startRadius * 1 * Math.cos(spark.angle));
            spark.y = (float) (centerY + startRadius * 1 * Math.sin(spark.angle));
            particles.add(spark);
        }
    }

    /**
     * 构造函数都需要引用此方法，读取属性并初始化画笔
     *
     * @param context
     * @param attrs
     */
    public final void init(Context context, AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so every getter below falls back to its
        // default value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BombRecycleView);
        animationDuration = typedArray.getInt(R.styleable.BombRecycleView_bv_animation_duration, 2000);
        pathColor = typedArray.getColor(R.styleable.BombRecycleView_bv_path_color, defaultPathColor);
        // The defaults are 2dp, converted to pixels through dp2px.
        pathLength = typedArray.getDimension(R.styleable.BombRecycleView_bv_path_length, dp2px(2f));
        pathWidth = typedArray.getDimension(R.styleable.BombRecycleView_bv_path_width, dp2px(2f));
        startAngle = typedArray.getFloat(R.styleable.BombRecycleView_bv_start_angle, 0f);
        pathCount = typedArray.getInt(R.styleable.BombRecycleView_bv_path_count, 8);
        coreDistance = typedArray.getDimension(R.styleable.BombRecycleView_bv_path_core_distance, 1f);

        typedArray.recycle();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Paint.Style.FILL_AND_STROKE;    // 为图形绘制上边框和填充（如果重叠，则颜色较深）
         Paint.Style.FILL;               // 为图形绘制填充（如果重叠，则颜色较深）。可以把它看作不绘制边框，只填充。
         Paint.Style.STROKE;             // 绘制边框（包括Path交叉边缘）
         */
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(pathColor);
        /**
         * 　　CAP属性决定的是“线的两端”，而 JOIN决定的是“拐点处”。
         */
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeMiter(5);
        paint.setStrokeWidth((float) pathWidth);
        paint.setDither(true);
        // pathLength and pathWidth are already in pixels, as getDimension returns them, and
        // drawParticle uses them directly.
    }

    /**
     * 启动动画
     */
    public void startBomb() {
        initParticles();

        // DecelerateInterpolator makes progress rise fastest at first, so the early frames cover
        // most of the curve.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                Log.e("startBombAnim", "" + progress);
                // Each invalidate leads to draw, which advances every spark by one step.
                invalidate();
            }
        });
        valueAnimator.start();

    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, at
     * density 1.5, 1dp gives 1.5 + 0.5 = 2.0, which becomes 2px.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int defaultValue = 50;
        //宽高为wrap模式时，使用默认值
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = dp2px(defaultValue);
        }
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            viewWidth = dp2px(defaultValue);
        }
        centerX = viewWidth * 0.5f;
        centerY = viewHeight * 0.5f;
        // startRadius is the diagonal of a 1dp square, √2 × dp2px(1); at density 3 that is √18 ≈
        // 4.24px.
        startRadius = Math.sqrt((Math.pow(dp2px(1), 2) + Math.pow(dp2px(1), 2)));
        maxRadius = Math.sqrt((Math.pow(viewWidth * 0.5f, 2) + Math.pow(viewHeight * 0.5f, 2)));

        setMeasuredDimension(viewWidth, viewHeight);
    }


}
