/*
 * Caches the decoded frames of one animated image in a shared reference cache, keying each frame
 * by the image key plus its index. Frames enter through cacheFrame, which registers an entry
 * listener whose callbacks add or remove the frame key in an ordered pending set. takeNextFrame
 * drains that set oldest first and asks the cache to hand back a reusable reference, so frames
 * reported as reusable are recycled in the order they were reported. The pending set is guarded by
 * this object's lock, while calls into the cache go straight through.
 */
package com.ixlefen;

import androidx.annotation.VisibleForTesting;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class AnimatedFrameCache {
    public final ImageCacheKey imageCacheKey;
    public final ReferenceCache<ImageCacheKey, CloseableImage> frameCache;
    /**
     * Keeps insertion order, so pollPendingKey returns the earliest reported key; re-adding a key
     * already present keeps its first position.
     */
    public final LinkedHashSet<ImageCacheKey> pendingKeys;
    public final ReferenceCache.EntryListener<ImageCacheKey> evictionListener;

    public AnimatedFrameCache(
            ImageCacheKey imageCacheKey, ReferenceCache<ImageCacheKey, CloseableImage> frameCache) {
        this.imageCacheKey = imageCacheKey;
        this.frameCache = frameCache;
        this.pendingKeys = new LinkedHashSet<>();
        // Built once and passed on every cacheFrame call, so all of this image's frames report to
        // the same pending set.
        this.evictionListener =
                new ReferenceCache.EntryListener<ImageCacheKey>() {
                    @Override
                    public void onEntryStateChanged(
                            ImageCacheKey key, boolean inUseButHasValue) {
                        // True adds the key to the pending set and false drops it.
                        trackPendingKey(key, inUseButHasValue);
                    }
                };
    }

    /** Caches a particular frame bitmap reference. */
    public CloseableReference<CloseableImage> cacheFrame(
            int frameIndex, CloseableReference<CloseableImage> frameRef) {
        return frameCache.cache(makeFrameKey(frameIndex), frameRef, evictionListener);
    }

    /** Whether a particular frame is cached. */
    public boolean containsFrame(int frameIndex) {
        return frameCache.contains(makeFrameKey(frameIndex));
    }

    /** Gets an already cached frame bitmap reference. */
    public CloseableReference<CloseableImage> getCachedFrame(int frameIndex) {
        return frameCache.get(makeFrameKey(frameIndex));
    }

    /** Takes pending keys in order until one of them yields a reusable reference. */
    public CloseableReference<CloseableImage> takeNextFrame() {
        // Loops because a polled key may no longer yield a reference; each pass removes one key,
        // so the loop ends with null once the set is empty.
        while (true) {
            ImageCacheKey pendingKey = pollPendingKey();
            if (pendingKey == null) {
                return null;
            }
            // Null means this key had nothing to reuse; it was already removed by the poll, so the
            // next pending key is tried.
            CloseableReference<CloseableImage> imageRef = frameCache.reuse(pendingKey);
            if (imageRef != null) {
                return imageRef;
            }

        }
    }

    /** Constructs cache key for a particular frame. */
    public final FrameCacheKey makeFrameKey(int frameIndex) {
        // Creates a new key object on each call; lookups still match because FrameCacheKey
        // compares by value.
        return new FrameCacheKey(imageCacheKey, frameIndex);
    }

    /** Adds or removes a key reported by the cache's entry listener. */
    public synchronized void trackPendingKey(ImageCacheKey key, boolean startTracking) {
        if (startTracking) {
            pendingKeys.add(key);
        } else {
            pendingKeys.remove(key);
        }
    }

    /**
     * Removes and returns the first key in insertion order, or null when none are pending; it
     * shares the lock with trackPendingKey so listener callbacks and polling never interleave on
     * the set.
     */
    public final synchronized ImageCacheKey pollPendingKey() {
        ImageCacheKey key = null;
        Iterator<ImageCacheKey> iterator = pendingKeys.iterator();
        if (iterator.hasNext()) {
            key = iterator.next();
            iterator.remove();
        }
        return key;
    }

    /** Frame cache key. */
    @VisibleForTesting
    public static class FrameCacheKey implements ImageCacheKey {
        public final ImageCacheKey imageCacheKey;
        public final int frameIndex;

        public FrameCacheKey(ImageCacheKey imageCacheKey, int frameIndex) {
            this.imageCacheKey = imageCacheKey;
            this.frameIndex = frameIndex;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FrameCacheKey) {
                FrameCacheKey other = (FrameCacheKey) o;
                // Equal only when both the frame index and the wrapped image key match, so the
                // same index under two images gives distinct keys.
                return this.frameIndex == other.frameIndex && this.imageCacheKey.equals(other.imageCacheKey);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes the image hash with the index: an image hash of 5 and frame 2 give 5 * 1013 +
            // 2 = 5067, so neighbouring frames of one image get different hashes.
            return imageCacheKey.hashCode() * 1013 + frameIndex;
        }

        @Override
        public String toString() {
            return ToStringUtil.toStringHelper(this)
                    .add("imageCacheKey", imageCacheKey)
                    .add("frameIndex", frameIndex)
                    .toString();
        }

        @Override
        public String getKey() {
            return null;
        }

        @Override
        public boolean isExpired() {
            // Frame keys never report themselves as expired.
            return false;
        }
    }
}
