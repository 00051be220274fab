/*
 * Contract for a bitmap pool's storage: adding bitmaps, lookup by dimensions and config, removing
 * the last entry, and size and log helpers.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public interface LruPoolStrategy {
    int getSize(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    String logBitmap(int width, int height, Bitmap.Config config);

    String logBitmap(Bitmap bitmap);

    void put(Bitmap bitmap);

    Bitmap removeLast();
}
