package com.ixlefen;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps mutable bitmaps given back, up to maxSize bytes (oldest out first), and hands out one of
 * the same size and config again; without a match a new bitmap is made.
 */
public class SizedBitmapPool implements BitmapPool {
    public final int maxSize;
    public final LinkedList<Bitmap> bitmaps = new LinkedList<>();
    public int currentSize;

    public SizedBitmapPool(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized boolean put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return false;
        }
        int size = BitmapUtils4.getBitmapByteSize(bitmap);
        if (size > maxSize) {
            return false;
        }
        bitmaps.addLast(bitmap);
        currentSize += size;
        trimToSize(maxSize);
        return true;
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        Bitmap result = getDirty(width, height, config);
        result.eraseColor(0);
        return result;
    }

    @Override
    public synchronized Bitmap getDirty(int width, int height, Bitmap.Config config) {
        Bitmap.Config wanted = config != null ? config : Bitmap.Config.ARGB_8888;
        for (Iterator<Bitmap> it = bitmaps.iterator(); it.hasNext(); ) {
            Bitmap bitmap = it.next();
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == wanted) {
                it.remove();
                currentSize -= BitmapUtils4.getBitmapByteSize(bitmap);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, wanted);
    }

    @Override
    public void clearMemory() {
        trimToSize(0);
    }

    @Override
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(maxSize / 2);
        }
    }

    public synchronized void trimToSize(int size) {
        while (currentSize > size && !bitmaps.isEmpty()) {
            Bitmap removed = bitmaps.removeFirst();
            currentSize -= BitmapUtils4.getBitmapByteSize(removed);
            removed.recycle();
        }
    }
}
