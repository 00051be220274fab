/*
 * Target whose width and height are fixed at construction and reported to the size callback by
 * getSize; the no-argument form uses Integer.MIN_VALUE for both.
 */
package com.ixlefen;

public abstract class SizedTarget<Z> extends BaseTarget<Z> {
    public final int width;
    public final int height;

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SizedTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Throws IllegalArgumentException before the callback runs when
     * BitmapUtils4.areValidDimensions rejects the pair; final, so subclasses cannot change this
     * check.
     */
    @Override
    public final void getSize(SizeReadyCallback cb) {
        if (!BitmapUtils4.areValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0"
                    + " or Target#SIZE_ORIGINAL, but given" + " width: " + width
                    + " and height: " + height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }
}
