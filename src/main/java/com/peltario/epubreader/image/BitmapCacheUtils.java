/*
 * Keeps page image drawables in memory under string keys in an LRU cache. The cache is capped at
 * one eighth of the VM's maximum heap, and each entry is weighed by its bitmap's byte count.
 */
package com.peltario.epubreader.image;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.peltario.epubreader.view.FastBitmapDrawable;

public class BitmapCacheUtils {
    private MyLruCache<String, FastBitmapDrawable> lruCache;
    public BitmapCacheUtils(){
        // The cap is in bytes, so sizeOf must also return bytes. For example, a 256 MB max heap
        // gives a 33554432-byte cap.
        int maxCache = (int) (Runtime.getRuntime().maxMemory()/8);
        Log.d("bitmapcache", "add bitmap to cache=======max cache size=="+maxCache/(1024*1024));
        lruCache = new MyLruCache<String, FastBitmapDrawable>(maxCache){
            @Override
            public int sizeOf(String key, FastBitmapDrawable value) {
                return value.getBitmap().getByteCount();
            }
        };
    }

    public void addBitmap(String key, FastBitmapDrawable bitmap){
        // A key already in the cache keeps its old drawable, and the new one is not stored.
        if(getBitmap(key) == null){
            lruCache.put(key, bitmap);
            Log.d("bitmapcache", "add bitmap to cache=======cache size==" + lruCache.size()/(1024*1024));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void cleanCache(){
        // A target size of -1 is below any total, so every entry is evicted.
        lruCache.trimToSize(-1);
        Log.d("bitmapcache", "clean cache=======cache size==" + lruCache.size());
    }

    public FastBitmapDrawable getBitmap(String key){
        return lruCache.get(key);
    }

    public boolean hasCached(String key){
        return getBitmap(key) != null;
    }

    public void removeBitmap(String key){
        lruCache.remove(key);
    }
}
