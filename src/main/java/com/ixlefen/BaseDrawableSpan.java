package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * An image in a text that can be tapped. The text view needs LinkMovementUtil as its movement
 * method for the tap to arrive.
 */
public abstract class BaseDrawableSpan extends ImageSpan {

    public BaseDrawableSpan(Context context, int resId, int verticalAlignment) {
        super(context, resId, verticalAlignment);
    }

    public BaseDrawableSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public abstract void onClick(View widget);
}
