package com.ixlefen;

import android.graphics.Bitmap;

/**
 * Pool of Bitmaps: put hands one in, get and getDirty look one up by width, height and config, and
 * memory can be cleared or trimmed by level.
 */
public interface BitmapPool {
    boolean put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);
}
