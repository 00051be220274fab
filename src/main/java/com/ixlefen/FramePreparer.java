/*
 * Prefetch strategy for animation frames: after a frame is drawn, the matcher is asked to prepare
 * the next prefetchCount frames, three by default.
 */
package com.ixlefen;

public class FramePreparer implements FramePreparationStrategy {
    public static final Class<?> TAG = FramePreparer.class;
    public final int prefetchCount;

    public FramePreparer() {
        this(3);
    }

    public FramePreparer(int i) {
        this.prefetchCount = i;
    }

    @Override
    public void onItemAction(ItemMatcher itemMatcher, FrameCache frameCache, DrawableWrapper2 frameSource, int i) {
        for (int i2 = 1; i2 <= this.prefetchCount; i2++) {
            // Wraps past the last frame, e.g. count 3, ten frames, last drawn 8 gives 9, 0, 1;
            // preparing stops at the first frame the matcher rejects.
            int frameNumber = (i + i2) % frameSource.getFrameCount();
            FLog.v(TAG, "Preparing frame %d, last drawn: %d", Integer.valueOf(frameNumber), Integer.valueOf(i));
            if (!itemMatcher.match(frameCache, frameSource, frameNumber)) {
                return;
            }
        }
    }
}
