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
public class PreparedFrameCache implements FrameCache {
    public static final Class<?> TAG = PreparedFrameCache.class;

    public final AnimatedFrameCache backend;
    // 预备好的帧，以帧号为键
    public final SparseArray<CloseableReference<CloseableImage>> preparedFrames;
    // 最近一次渲染的帧
    public CloseableReference<CloseableImage> lastFrame;
    // 是否允许复用帧
    public final boolean allowPrefetch;

    public PreparedFrameCache(AnimatedFrameCache backend, boolean allowPrefetch) {
        this.backend = backend;
        this.allowPrefetch = allowPrefetch;
        preparedFrames = new SparseArray<>();
    }

    /**
     * 判断是否在缓存中
     */
    @Override
    public synchronized boolean contains(int frameNumber) {
        // Delegates entirely to backend.containsFrame, without consulting preparedFrames or lastFrame.
        return backend.containsFrame(frameNumber);
    }

    /**
     * 从图片引用中取出 Bitmap 引用，并关闭原引用
     */
    @VisibleForTesting
    public static CloseableReference<Bitmap> extractBitmap(final CloseableReference<CloseableImage> reference) {
        try {
            // The finally block applies CloseableReference.closeSafely to the argument on every path, including both null
            // returns.
            if (CloseableReference.isValid(reference) && reference.getValue() instanceof CloseableBitmap) {
                CloseableBitmap closeableBitmap = (CloseableBitmap) reference.getValue();
                if (closeableBitmap == null) {
                    return null;
                }
                return closeableBitmap.cloneBitmapReference();
            }
            return null;
        } finally {
            CloseableReference.closeSafely(reference);
        }
    }

    /**
     * Bitmap 引用封装为图片引用
     */
    public static CloseableReference<CloseableImage> wrapBitmap(
            final CloseableReference<Bitmap> bitmap) {
        return CloseableReference.of((CloseableImage) new CloseableBitmap(bitmap, DefaultQualityInfo.FULL_QUALITY, 0));
    }

    /**
     * 从缓存中获取指定帧
     */
    @Override
    public synchronized CloseableReference<Bitmap> getCachedFrame(int frameNumber) {
        return extractBitmap(backend.getCachedFrame(frameNumber));
    }

    @Override
    public synchronized CloseableReference<Bitmap> getFallbackFrame(int frameNumber) {
        // frameNumber is ignored and this always reads lastFrame. lastFrame goes through CloseableReference.cloneOrNull
        // before extractBitmap, unlike the backend results in getCachedFrame and getBitmapToReuseForFrame.
        return extractBitmap(CloseableReference.cloneOrNull(lastFrame));
    }

    /**
     * 允许复用时，从缓存中取一帧用于复用
     */
    @Override
    public synchronized CloseableReference<Bitmap> getBitmapToReuseForFrame(int frameNumber, int width, int height) {
        // With allowPrefetch false, no backend frame is offered, whatever the requested size.
        if(!allowPrefetch){
            return null;
        }
        return extractBitmap(backend.takeNextFrame());
    }

    /**
     * 缓存渲染后的帧，作为最近一帧保存
     */
    @Override
    public synchronized void onFrameRendered(
            final int frameNumber,
            final CloseableReference<Bitmap> cloneBitmap,
            final int width) {
        Preconditions3.checkNotNull(cloneBitmap);
        // The prepared entry for this frame number is dropped first, so preparedFrames no longer
        // holds it once it becomes the last frame.
        removePreparedReference(frameNumber);
        CloseableReference<CloseableImage> toCache = null;
        try {
            toCache = wrapBitmap(cloneBitmap);
            if (toCache != null) {
                // The old lastFrame goes through CloseableReference.closeSafely before it is replaced. If wrapping yields
                // null, lastFrame is kept as is.
                CloseableReference.closeSafely(lastFrame);
                lastFrame = backend.cacheFrame(frameNumber, toCache);
            }
        } finally {
            // toCache goes through CloseableReference.closeSafely on every path, after backend.cacheFrame has received it.
            CloseableReference.closeSafely(toCache);
        }
    }

    /**
     * 缓存预备好的帧
     */
    @Override
    public synchronized void onFramePrepared(final int frameNumber, final CloseableReference<Bitmap> cloneBitmap, int width) {
        Preconditions3.checkNotNull(cloneBitmap);
        CloseableReference<CloseableImage> toCache = null;
        try {
            toCache = wrapBitmap(cloneBitmap);
            if (toCache == null) {
                return;
            }

            CloseableReference<CloseableImage> cachedRef = backend.cacheFrame(frameNumber, toCache);
            // Only a reference that passes CloseableReference.isValid is stored. An existing entry for this frame goes
            // through CloseableReference.closeSafely before put replaces it.
            if (CloseableReference.isValid(cachedRef)) {
                CloseableReference.closeSafely(preparedFrames.get(frameNumber));
                preparedFrames.put(frameNumber, cachedRef);
                FLog.v(TAG,
                        "cachePreparedFrame(%d) cached. Pending frames: %s",
                        frameNumber,
                        preparedFrames);
            }
        } finally {
            CloseableReference.closeSafely(toCache);
        }
    }

    /**
     * 移除指定帧的预备引用
     */
    public final synchronized void removePreparedReference(final int frameNumber) {
        CloseableReference<CloseableImage> previouslyPreparedRef =
                preparedFrames.get(frameNumber);
        if (previouslyPreparedRef != null) {
            preparedFrames.delete(frameNumber);
            CloseableReference.closeSafely(previouslyPreparedRef);
            FLog.v(TAG,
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
        // Every held reference, last and prepared, goes through CloseableReference.closeSafely before the containers are
        // emptied.
        CloseableReference.closeSafely(lastFrame);
        lastFrame = null;
        for (int i = 0; i < preparedFrames.size(); i++) {
            CloseableReference.closeSafely(preparedFrames.valueAt(i));
        }
        preparedFrames.clear();
    }

}
