/*
 * Hands out newly created RGB_565 bitmaps one pixel wide and keeps each in a set until release
 * removes and recycles it.
 */
package com.ixlefen;

import android.graphics.Bitmap;

import java.util.Set;

public class ReusableBitmapPool implements BitmapSource {

    public final Set<Bitmap> bitmaps;

    public ReusableBitmapPool() {
        this.bitmaps = SetFactory.newSet();
    }

    @Override
    public Bitmap get(int num) {
        // 宽度固定为1，高度为 num/2 向上取整
        int height = (int) Math.ceil(num / 2d);
        // num 5 gives height 3. num 0 gives height 0, which Bitmap.createBitmap rejects with an
        // exception.
        Bitmap bitmap = Bitmap.createBitmap(1, height, Bitmap.Config.RGB_565);

        bitmaps.add(bitmap);

        return bitmap;
    }

    @Override
    public void release(Bitmap bitmap) {
        Preconditions3.checkNotNull(bitmap);

        bitmaps.remove(bitmap);
        bitmap.recycle();
    }
}
