package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class DelegatingDrawable {

    public abstract void getTransform(Matrix matrix);

    public abstract void draw(Canvas canvas);

    public abstract Drawable setCurrent(Drawable drawable);

    public abstract void onBoundsChange(Rect bounds);
}
