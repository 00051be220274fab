/*
 * Draws a horizontal bar made of a gray rounded track, which fills the padded area, and a black
 * rounded fill that covers progress percent of the padded width from the left. onMeasure computes
 * the size and caches the padded edges that onDraw reads. setProgress stores the value and
 * requests a redraw. init fixes the padding at 2px on every side and builds both paints.
 */
package com.android.zhuishushenqi.widget.rankingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SimpleProgressBar extends View {

    public float density;
    public float strokeWidth;
    /**
     * Corner radius in raw pixels, used for both the x and y radius of each rounded rect.
     */
    public float cornerRadius = 6f;
    public Paint progressPaint;
    public Paint trackPaint;
    public float barHeight;
    public RectF trackRect = new RectF();
    public RectF progressRect = new RectF();
    public int progress;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int measuredWidth;
    public int measuredHeight;
    public int progressRight;

    public SimpleProgressBar(Context context) {
        super(context);
        init(context);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        density = getContext().getResources().getDisplayMetrics().density;
        // The padding is 2 raw pixels and is not scaled by density.
        setPadding(2, 2, 2, 2);

        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#C8C7CC"));
        // strokeWidth is still 0 here. Both paints use FILL, so the stroke width does not change
        // the drawn rects.
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setDither(true);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#000000"));
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setDither(true);
    }

    public final int measureHeight(int defaultHeight, int heightMeasureSpec) {
        int result = defaultHeight;
        //获取高度的测量模式
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        //在XML内部我们写的定义的值
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED takes the larger of the default and the spec size. AT_MOST returns the
        // default plus padding. EXACTLY returns the spec size plus padding, so an exact 6px with
        // 2px padding on each side gives 10.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(result, specSize);
                break;
            case MeasureSpec.AT_MOST://表示子布局限制在一个最大值内，一般为WARP_CONTENT
                result = defaultHeight + getPaddingTop() + getPaddingBottom();

                break;
            case MeasureSpec.EXACTLY: //表示设置了精确的值，一般为MARCH_PARENT,FILL_PARENT(2.2开始废弃)或者具体的值
                result = specSize + getPaddingTop() + getPaddingBottom();
                break;
        }
        return result;
    }

    /**
     * Uses the same mode handling as measureHeight, with left and right padding; an exact 200px
     * gives 204.
     */
    public final int measureWidth(int defaultWidth, int widthMeasureSpec) {
        int result = defaultWidth;
        //获取宽度的测量模式
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        //在XML内部我们写的定义的值
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(result, specSize);
                break;
            case MeasureSpec.AT_MOST://表示子布局限制在一个最大值内，一般为WARP_CONTENT
                result = defaultWidth + getPaddingLeft() + getPaddingRight();

                break;
            case MeasureSpec.EXACTLY: //表示设置了精确的值，一般为MARCH_PARENT,FILL_PARENT(2.2开始废弃)或者具体的值
                result = specSize + getPaddingLeft() + getPaddingRight();
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackRect.set(left, top, right, bottom);
        // The track is drawn first so that the progress rect paints over it.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
        // For example, with measuredWidth 204, padding 2 on each side and progress 50: 200 × 0.5 +
        // 2 = 102. progress is not clamped, so values above 100 reach past the track's right edge.
        progressRight = (int) ((measuredWidth - getPaddingLeft() - getPaddingRight()) * 1f * progress / 100) + getPaddingLeft();
        progressRect.set(left, top, progressRight, bottom);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wantedWidth = getSuggestedMinimumWidth();
        int wantedHeight = getSuggestedMinimumHeight();

        measuredWidth = measureWidth(wantedWidth, widthMeasureSpec);
        measuredHeight = measureHeight(wantedHeight, heightMeasureSpec);

        // These edges are cached here because onDraw reads them on every frame.
        left = getPaddingLeft();
        right = measuredWidth - getPaddingRight();
        bottom = measuredHeight - getPaddingBottom();
        top = getPaddingTop();

        // The bar's thickness is the padded height.
        strokeWidth = barHeight = (float) (bottom - top);

        setMeasuredDimension(measuredWidth, measuredHeight);  
    }
    
    /**
     * onDraw divides the value by 100, so it is treated as a percentage.
     */
    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }
}
