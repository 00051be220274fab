/*
 * Describes a byte range by a start offset and a length, which may be -1, and tracks progress
 * through it with an atomic consumed counter. The current position is start plus consumed, and
 * copy and reset work on that counter.
 */
package com.ixlefen;

import androidx.annotation.IntRange;

import java.util.concurrent.atomic.AtomicLong;

public class ByteRange {
    public final AtomicLong consumed;
    @IntRange(from = 0)
    public final long length;
    @IntRange(from = 0)
    public final long start;

    public ByteRange(long j, long j2) {
        this(j, j2, 0L);
    }

    public ByteRange(long j, long j2, @IntRange(from = 0) long j3) {
        // Rejects a negative start or consumed count, and any negative length other than -1.
        if (j < 0 || ((j2 < 0 && j2 != -1) || j3 < 0)) {
            throw new IllegalArgumentException();
        }
        this.start = j;
        this.length = j2;
        this.consumed = new AtomicLong(j3);
    }

    public ByteRange copy() {
        return new ByteRange(this.start, this.length, this.consumed.get());
    }

    public void advance(@IntRange(from = 1) long j) {
        // addAndGet keeps increments from several threads from being lost.
        this.consumed.addAndGet(j);
    }

    public long getLength() {
        return this.length;
    }

    public long getConsumed() {
        return this.consumed.get();
    }

    public long getCurrent() {
        return this.start + this.consumed.get();
    }

    public long getEnd() {
        // The end is inclusive: start 100 and length 10 give 109.
        return (this.start + this.length) - 1;
    }

    public long getStart() {
        return this.start;
    }

    public void reset() {
        this.consumed.set(0L);
    }

    @Override
    public String toString() {
        return "[" + this.start + ", " + getEnd() + ")-current:" + this.consumed;
    }
}
