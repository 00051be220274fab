/*
 * Cover image subclass that replaces the parent's drawing with its own: the current bitmap is
 * stretched to the view's size through a shader and painted inside a rectangle inset by 2 pixels.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

public class NewCoverViewWithRotation extends NewCoverView
{

    private Paint mPaint;
    private Matrix mMatrix;
    private int mViewWidth;
    private int mViewHeight;

    public NewCoverViewWithRotation(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init();
    }

    private void init()
    {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mMatrix = new Matrix();
    }

    /**
     * super.onDraw is not called, so a drawable that is not a BitmapDrawable draws nothing. Each
     * axis is scaled separately; for example, a 200x300 bitmap in a 100x100 view scales by 0.5 and
     * about 0.33.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        if (getDrawable() instanceof BitmapDrawable)
        {
            Bitmap bitmap = ((BitmapDrawable)getDrawable()).getBitmap();
            BitmapShader bitmapshader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
           float f = (float)mViewWidth / (float)bitmap.getWidth();
            float f1 = (float)mViewHeight / (float)bitmap.getHeight();
            mMatrix.setScale(f, f1);
            bitmapshader.setLocalMatrix(mMatrix);
            mPaint.setShader(bitmapshader);
            float f2 = mViewWidth - 2;
            float f3 = mViewHeight - 2;
            canvas.drawRect(2.0F, 2.0F, f2, f3, mPaint);
        }
    }

    /**
     * Stores the new width and height for onDraw; both stay 0 until the first size change.
     */
    @Override
    public void onSizeChanged(int i, int j, int k, int l)
    {
        super.onSizeChanged(i, j, k, l);
        mViewWidth = i;
        mViewHeight = j;
    }

}
