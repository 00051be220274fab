package com.ixlefen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A drawable showing a bitmap that a bitmap pool hands out and takes back. */
public class PooledBitmap extends BitmapDrawable {

    public PooledBitmap(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
