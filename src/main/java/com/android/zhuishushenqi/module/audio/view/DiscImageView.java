/*
 * Image view that draws its source bitmap a second time over the normal image, cropped on the left
 * and stretched to fill the whole view. The bitmap and source rectangle are taken once in the
 * constructor, so only a bitmap drawable set through the layout attributes is used, and later
 * image changes are not picked up. The destination rectangle comes from onLayout, so nothing extra
 * is drawn before the first layout.
 */
package com.android.zhuishushenqi.module.audio.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class DiscImageView extends AppCompatImageView {

    public Bitmap bitmap;
    public Rect srcRect;
    public RectF destRect;

    public DiscImageView(Context context) {
        super(context);
        loadBitmap(context);
    }

    public DiscImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadBitmap(context);
    }

    public final void loadBitmap(Context context) {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) d).getBitmap();
        }

        if (null != bitmap) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // skip the left 8dp of the source bitmap
            int discInnerOffset = (int) (8 * metrics.density + 0.5f);
            srcRect = new Rect(discInnerOffset, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both checks matter: bitmap stays null for non-bitmap drawables, and destRect is null
        // until layout.
        if (null != bitmap && null != destRect) {
            canvas.drawBitmap(bitmap, srcRect, destRect, null); // 绘制黑胶唱片
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        destRect = new RectF(0, 0, getWidth(), getHeight());
    }
}
