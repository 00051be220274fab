/*
 * Image view that clips its drawing to a rectangle with separately set corner radii. Radii come
 * from the CustomRoundImageView styleable attributes at construction, or later from setRadius.
 * They are stored as the eight-value array that Path.addRoundRect takes, and onDraw builds the
 * clip path from the current size before SmartImageView draws.
 */
package com.android.zhuishushenqi.module.advert.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.zhuishushenqi.R;

public class CustomRoundImageView extends SmartImageView {

    private Path mPath = new Path();
    /**
     * Stays null when the view is built in code without attributes. In that case onDraw draws
     * unclipped until setRadius is called.
     */
    private float mRadiusArray[] = null;

    public CustomRoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView);
            // The int cast truncates each dimension to whole pixels, for example 4.7px becomes 4.
            // A missing attribute defaults to 0, which gives a square corner.
            int topLeftRadius = (int)array.getDimension(R.styleable.CustomRoundImageView_round_topLeftRadius, 0);
            int topRightRadius = (int)array.getDimension(R.styleable.CustomRoundImageView_round_topRightRadius, 0);
            int bottomLeftRadius = (int)array.getDimension(R.styleable.CustomRoundImageView_round_bottomLeftRadius, 0);
            int bottomRightRadius = (int)array.getDimension(R.styleable.CustomRoundImageView_round_bottomRightRadius, 0);
            array.recycle();
            // Each radius is written twice as an x,y pair, so every corner is circular rather than
            // elliptical.
            mRadiusArray = new float[] { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomLeftRadius, bottomLeftRadius, bottomRightRadius, bottomRightRadius };
        }

    }
    @Override
    public void onDraw(Canvas c) {
        // The length check keeps addRoundRect from receiving fewer than the eight values it needs.
        if(mPath != null && mRadiusArray != null && mRadiusArray.length == 8){
            int width = getWidth();
            int height = getHeight();
            // The path is rebuilt on every draw, so a size change since the last frame is picked
            // up and old shapes do not pile up in the path.
            mPath.reset();
            mPath.addRoundRect(new RectF(0, 0, width, height), mRadiusArray, Path.Direction.CW);
            // The clip must be set before super.onDraw so that the image content itself is cut.
            c.clipPath(mPath);
        }
        super.onDraw(c);
    }

    public void setRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius){
        mRadiusArray = new float[] { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomLeftRadius, bottomLeftRadius, bottomRightRadius, bottomRightRadius };
        // postInvalidate schedules the redraw and can be called from off the UI thread.
        postInvalidate();
    }
}
