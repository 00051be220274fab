/*
 * An ImageView that, after its normal drawing, can tint what it drew with mMaskColor. The
 * constructors set the color to the NOT_MASK value, so no tint is drawn until a caller assigns
 * another color.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaskAbleImageView extends ImageView {

    /**
     * Since -1 is opaque white as an ARGB int, white itself cannot be used as a mask color.
     */
    public static final int NOT_MASK = -1;
    public int mMaskColor;
    public static int mMaskStyle;

    public MaskAbleImageView(Context context) {
        super(context);
        init(context);
    }

    public MaskAbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaskAbleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mMaskColor = NOT_MASK;
    }

    public void drawMask(Canvas canvas) {
        // SRC_ATOP paints the color only over pixels the image already drew, so transparent areas
        // stay clear.
        canvas.drawColor(mMaskColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMaskColor != NOT_MASK) {
            drawMask(canvas);
        }
    }
}
