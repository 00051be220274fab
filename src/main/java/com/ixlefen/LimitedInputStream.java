/*
 * Caps reads between mark and reset. mark sets limit to the readlimit, each read or skip is
 * clamped to what remains and subtracts what it consumed, and reset lifts the cap. A limit of
 * Integer.MIN_VALUE means no cap.
 */
package com.ixlefen;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link java.io.InputStream} that limits the number of bytes that can be read.
 */

public class LimitedInputStream extends FilterInputStream {
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    /**
     * Returns -1 once the cap is used up, the smaller of count and limit while capped, and count
     * unchanged otherwise; for example limit 4 and count 10 give 4.
     */
    public final long clampToLimit(long count) {
        if (limit == 0) {
            count = -1;
        } else if (limit != Integer.MIN_VALUE && count > limit) {
            count = limit;
        }
        return count;
    }

    public final void consume(long count) {
        // A -1 result marks end of stream and is not subtracted, since subtracting it would raise
        // the limit by one.
        if (limit != Integer.MIN_VALUE && count != -1) {
            this.limit = (int) (limit - count);
        }
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
        // After mark(4), a 10-byte read request is clamped to 4 and the next read returns -1 until
        // reset.
        this.limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int result = super.read();
        consume(1);
        return result;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            return -1;
        }
        long result = super.skip(byteCount);
        consume(result);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int toRead = (int) clampToLimit(byteCount);
        if (toRead == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, toRead);
        consume(result);
        return result;
    }
}
