/*
 * A FrameLayout that rounds any of its four corners by drawing a corner-shaped patch over its
 * content after the children have drawn. XML attributes set per-corner radii (each falling back to
 * round_radius), whether each corner is rounded, the patch colour and the mode. In translate mode
 * (the default) the patches are drawn with DST_OUT inside an offscreen layer, cutting the corners
 * to transparency; otherwise they are filled with roundColor, by default opaque white, to hide the
 * corners against a matching background. The corner paths use viewWidth and viewHeight cached in
 * onLayout.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zhuishushenqi.R;

public class RoundFrameLayout extends FrameLayout {

    public int viewWidth;
    public int viewHeight;
    //paint
    public Paint clearPaint;
    public Paint roundPaint;
    public int roundColor;
    public Path clipPath;
    public boolean roundTranslate=true;
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public float radiusBottomRight;
    public boolean roundEnable=true;
    public boolean roundTopLeft=true;
    public boolean roundTopRight=true;
    public boolean roundBottomLeft=true;
    public boolean roundBottomRight=true;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without setWillNotDraw(false) the framework may skip this layout's draw() and only draw the
     * children, so no corners would be painted.
     */
    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // With no attributes all radii stay 0, so no corner is drawn even though rounding is
        // enabled.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            float radius = a.getDimension(R.styleable.RoundFrameLayout_round_radius, 0);
            roundEnable=a.getBoolean(R.styleable.RoundFrameLayout_round_enable, true);
            roundColor = a.getColor(R.styleable.RoundFrameLayout_round_color, 0xFFFFFFFF);
            roundTranslate = a.getBoolean(R.styleable.RoundFrameLayout_round_is_translate, true);
            // Example: round_radius 8dp with round_radius_top_left 0 leaves the top-left corner
            // square and rounds the other three by 8dp.
            this.radiusTopLeft = a.getDimension(R.styleable.RoundFrameLayout_round_radius_top_left, radius);
            this.radiusTopRight = a.getDimension(R.styleable.RoundFrameLayout_round_radius_top_right, radius);
            this.radiusBottomLeft = a.getDimension(R.styleable.RoundFrameLayout_round_radius_bottom_left, radius);
            this.radiusBottomRight = a.getDimension(R.styleable.RoundFrameLayout_round_radius_bottom_right, radius);
            this.roundTopLeft = a.getBoolean(R.styleable.RoundFrameLayout_round_is_top_left,true);
            this.roundTopRight = a.getBoolean(R.styleable.RoundFrameLayout_round_is_top_right,true);
            this.roundBottomLeft = a.getBoolean(R.styleable.RoundFrameLayout_round_is_bottom_left,true);
            this.roundBottomRight = a.getBoolean(R.styleable.RoundFrameLayout_round_is_bottom_right,true);
            a.recycle();
        }

        roundPaint = new Paint();
        roundPaint.setColor(roundColor);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);

        if (roundTranslate) {
            // With DST_OUT only the paint's alpha matters: where the patch is drawn, the content
            // is removed in proportion to roundColor's alpha.
            roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // Paint for the saved layer; with no xfermode the layer is composited back normally on
            // restore.
            clearPaint = new Paint();
            clearPaint.setXfermode(null);
        }
        clipPath = new Path();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because the corner paths read these fields on every draw.
        viewWidth = getWidth();
        viewHeight = getHeight();

    }

    @Override
    public void draw(Canvas canvas) {
        if(!roundEnable){
            super.draw(canvas);
            return;
        }
        if (roundTranslate) {
            // Content and corner cut-outs are drawn in one layer bounded to the view, so DST_OUT
            // removes only this view's pixels, not what lies beneath.
            canvas.saveLayer(new RectF(0, 0, viewWidth, viewHeight), clearPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
            drawBottomLeftCorner(canvas);
            drawBottomRightCorner(canvas);
            canvas.restore();
        } else {
            // Without a layer the patches are painted in roundColor over the content.
            super.draw(canvas);
            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
            drawBottomLeftCorner(canvas);
            drawBottomRightCorner(canvas);
        }
    }

    /**
     * Builds the region between the corner and the arc: from (0,r) to (0,0) to (r,0), then the arc
     * of the circle in (0,0,2r,2r) from its top point (-90) back 90 degrees to its left point;
     * with r=10 the arc runs from (10,0) to (0,10), and filling closes the path.
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        if (radiusTopLeft > 0 && roundTopLeft) {
            clipPath.reset();
            clipPath.moveTo(0, radiusTopLeft);
            clipPath.lineTo(0, 0);
            clipPath.lineTo(radiusTopLeft, 0);
            RectF rectF = new RectF(0, 0, radiusTopLeft * 2, radiusTopLeft * 2);
            clipPath.arcTo(rectF, -90, -90);
            canvas.drawPath(clipPath, roundPaint);
        }
    }

    /**
     * The arc runs from the circle's right point (w, r) back 90 degrees to its top point (w-r, 0),
     * closing the top-right corner region.
     */
    public final void drawTopRightCorner(Canvas canvas) {
        if (radiusTopRight > 0 && roundTopRight) {
            clipPath.reset();
            clipPath.moveTo(viewWidth - radiusTopRight, 0);
            clipPath.lineTo(viewWidth, 0);
            clipPath.lineTo(viewWidth, radiusTopRight);
            RectF rectF = new RectF(viewWidth - radiusTopRight * 2, 0, viewWidth, radiusTopRight * 2);
            clipPath.arcTo(rectF, 0, -90);
            canvas.drawPath(clipPath, roundPaint);
        }
    }

    /**
     * The arc runs from the circle's bottom point (r, h) forward to its left point (0, h-r).
     */
    public final void drawBottomLeftCorner(Canvas canvas) {
        if (radiusBottomLeft > 0 && roundBottomLeft) {
            clipPath.reset();
            clipPath.moveTo(0, viewHeight - radiusBottomLeft);
            clipPath.lineTo(0, viewHeight);
            clipPath.lineTo(radiusBottomLeft, viewHeight);
            RectF rectF = new RectF(0, viewHeight - radiusBottomLeft * 2, radiusBottomLeft * 2, viewHeight);
            clipPath.arcTo(rectF, 90, 90);
            canvas.drawPath(clipPath, roundPaint);
        }
    }

    /**
     * The arc runs from the circle's right point (w, h-r) forward to its bottom point (w-r, h).
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        if (radiusBottomRight > 0 && roundBottomRight) {
            clipPath.reset();
            clipPath.moveTo(viewWidth - radiusBottomRight, viewHeight);
            clipPath.lineTo(viewWidth, viewHeight);
            clipPath.lineTo(viewWidth, viewHeight - radiusBottomRight);
            RectF rectF = new RectF(viewWidth - radiusBottomRight * 2, viewHeight - radiusBottomRight * 2, viewWidth, viewHeight);
            clipPath.arcTo(rectF, 0, 90);
            canvas.drawPath(clipPath, roundPaint);
        }
    }

    /**
     * Changes the patch colour at once; in translate mode only its alpha affects the result.
     */
    public void setRoundColor(int color) {
        roundColor = color;
        roundPaint.setColor(color);
        invalidate();
    }
    /**
     * When false, draw() falls straight to the default drawing with no corner work.
     */
    public void setRoundEnable(boolean enable) {
        roundEnable = enable;
        invalidate();
    }

}
