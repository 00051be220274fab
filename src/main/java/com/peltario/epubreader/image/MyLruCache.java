/*
 * Fixes Android's LruCache to string keys and FastBitmapDrawable values, and destroys a drawable
 * that leaves by remove or replacement.
 */
package com.peltario.epubreader.image;

import android.util.LruCache;

import com.peltario.epubreader.view.FastBitmapDrawable;

/**
 *     为了在删除图片后释放带的内存
 */
public class MyLruCache<K, V> extends LruCache<String, FastBitmapDrawable> {

    public MyLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, FastBitmapDrawable oldValue, FastBitmapDrawable newValue) {
        // LruCache passes evicted as true when trimming for size. It passes false for remove() and
        // for put() replacing a key.
        if(!evicted){
            oldValue.destroy();
        }
    }
}
