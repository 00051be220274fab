/*
 * Adapts an ImageRequestHolder as a CloseableImage whose size, width and height come from the
 * holder's request. Closing clears the reference under the lock and releases the holder, and
 * afterwards all three values report 0.
 */
package com.ixlefen;

public class CloseableBitmapWrapper extends CloseableImage {

    public ImageRequestHolder reference;
    public boolean shouldRecycle;

    public CloseableBitmapWrapper(ImageRequestHolder reference) {
        this(reference, true);
    }

    public CloseableBitmapWrapper(ImageRequestHolder reference, boolean shouldRecycle) {
        this.reference = reference;
        this.shouldRecycle = shouldRecycle;
    }

    @Override
    public void close() {
        ImageRequestHolder reference1;
        synchronized (this) {
            reference1 = reference;
            if (reference1 == null) {
                return;
            }
            reference = null;
        }
        // Release happens outside the lock. A second close finds null and returns early, so the
        // holder is released at most once.
        reference1.release();
    }

    @Override
    public synchronized int getSizeInBytes() {
        return isClosed() ? 0 : reference.getRequest().getSizeInBytes();
    }

    /**
     * Reports the shouldRecycle flag, which the one-argument constructor sets to true.
     */
    @Override
    public boolean isStateful() {
        return shouldRecycle;
    }

    @Override
    public synchronized int getHeight() {
        return isClosed() ? 0 : reference.getRequest().getHeight();
    }

    @Override
    public synchronized int getWidth() {
        return isClosed() ? 0 : reference.getRequest().getWidth();
    }

    public synchronized ImageRequestHolder getUnderlyingReference() {
        return reference;
    }

    @Override
    public synchronized boolean isClosed() {
        return reference == null;
    }
}
