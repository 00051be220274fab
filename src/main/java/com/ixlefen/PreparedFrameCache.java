package com.ixlefen;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.VisibleForTesting;

/**
 * 帧缓存
 * <p>
 * <p>允许使用方添加预备好的帧. 预备帧以帧号为键保存在内部缓存中,
 * 渲染后的最近一帧单独保存
 */
public class PreparedFrameCache implements kb1 {
    public static final Class<?> TAG = PreparedFrameCache.class;

    public final ad1 backend;
    // 预备好的帧，以帧号为键
    public final SparseArray<r71<qf1>> preparedFrames;
    // 最近一次渲染的帧
    public r71<qf1> lastFrame;
    // 是否允许复用帧
    public final boolean allowPrefetch;

    public PreparedFrameCache(ad1 backend, boolean allowPrefetch) {
        this.backend = backend;
        this.allowPrefetch = allowPrefetch;
        preparedFrames = new SparseArray<>();
    }

    /**
     * 判断是否在缓存中
     */
    @Override
    public synchronized boolean e(int frameNumber) {
        // Delegates entirely to backend.b, without consulting preparedFrames or lastFrame.
        return backend.b(frameNumber);
    }

    /**
     * 从图片引用中取出 Bitmap 引用，并关闭原引用
     */
    @VisibleForTesting
    public static r71<Bitmap> extractBitmap(final r71<qf1> reference) {
        try {
            // The finally block applies r71.j to the argument on every path, including both null
            // returns.
            if (r71.o(reference) && reference.l() instanceof rf1) {
                rf1 closeableBitmap = (rf1) reference.l();
                if (closeableBitmap == null) {
                    return null;
                }
                return closeableBitmap.j();
            }
            return null;
        } finally {
            r71.j(reference);
        }
    }

    /**
     * Bitmap 引用封装为图片引用
     */
    public static r71<qf1> wrapBitmap(
            final r71<Bitmap> bitmap) {
        return r71.p(new rf1(bitmap, vf1.a, 0));
    }

    /**
     * 从缓存中获取指定帧
     */
    @Override
    public synchronized r71<Bitmap> f(int frameNumber) {
        return extractBitmap(backend.c(frameNumber));
    }

    @Override
    public synchronized r71<Bitmap> c(int frameNumber) {
        // frameNumber is ignored and this always reads lastFrame. lastFrame goes through r71.h
        // before extractBitmap, unlike the backend results in f and d.
        return extractBitmap(r71.h(lastFrame));
    }

    /**
     * 允许复用时，从缓存中取一帧用于复用
     */
    @Override
    public synchronized r71<Bitmap> d(int frameNumber, int width, int height) {
        // With allowPrefetch false, no backend frame is offered, whatever the requested size.
        if(!allowPrefetch){
            return null;
        }
        return extractBitmap(backend.d());
    }

    /**
     * 缓存渲染后的帧，作为最近一帧保存
     */
    @Override
    public synchronized void b(
            final int frameNumber,
            final r71<Bitmap> cloneBitmap,
            final int width) {
        x61.g(cloneBitmap);
        // The prepared entry for this frame number is dropped first, so preparedFrames no longer
        // holds it once it becomes the last frame.
        removePreparedReference(frameNumber);
        r71<qf1> toCache = null;
        try {
            toCache = wrapBitmap(cloneBitmap);
            if (toCache != null) {
                // The old lastFrame goes through r71.j before it is replaced. If wrapping yields
                // null, lastFrame is kept as is.
                r71.j(lastFrame);
                lastFrame = backend.a(frameNumber, toCache);
            }
        } finally {
            // toCache goes through r71.j on every path, after backend.a has received it.
            r71.j(toCache);
        }
    }

    /**
     * 缓存预备好的帧
     */
    @Override
    public synchronized void a(final int frameNumber, final r71<Bitmap> cloneBitmap, int width) {
        x61.g(cloneBitmap);
        r71<qf1> toCache = null;
        try {
            toCache = wrapBitmap(cloneBitmap);
            if (toCache == null) {
                return;
            }

            r71<qf1> cachedRef = backend.a(frameNumber, toCache);
            // Only a reference that passes r71.o is stored. An existing entry for this frame goes
            // through r71.j before put replaces it.
            if (r71.o(cachedRef)) {
                r71.j(preparedFrames.get(frameNumber));
                preparedFrames.put(frameNumber, cachedRef);
                c71.p(TAG,
                        "cachePreparedFrame(%d) cached. Pending frames: %s",
                        frameNumber,
                        preparedFrames);
            }
        } finally {
            r71.j(toCache);
        }
    }

    /**
     * 移除指定帧的预备引用
     */
    public final synchronized void removePreparedReference(final int frameNumber) {
        r71<qf1> previouslyPreparedRef =
                preparedFrames.get(frameNumber);
        if (previouslyPreparedRef != null) {
            preparedFrames.delete(frameNumber);
            r71.j(previouslyPreparedRef);
            c71.p(TAG,
                    "removePreparedReference(%d) removed. Pending frames: %s",
                    frameNumber,
                    preparedFrames);
        }
    }

    /**
     * 清理
     */
    @Override
    public synchronized void clear() {
        // Every held reference, last and prepared, goes through r71.j before the containers are
        // emptied.
        r71.j(lastFrame);
        lastFrame = null;
        for (int i = 0; i < preparedFrames.size(); i++) {
            r71.j(preparedFrames.valueAt(i));
        }
        preparedFrames.clear();
    }

}
