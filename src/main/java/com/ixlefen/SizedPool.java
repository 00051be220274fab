package com.ixlefen;

import android.graphics.Bitmap;

public abstract class SizedPool<T> {

    public abstract Bitmap get(int size);

    public abstract int getSize(Bitmap value);

    public abstract void put(Bitmap bitmap);
}
