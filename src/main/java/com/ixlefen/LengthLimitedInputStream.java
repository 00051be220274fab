package com.ixlefen;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most limit bytes of the stream it wraps, then reports the end of the stream.
 */
public class LengthLimitedInputStream extends FilterInputStream {
    public int remaining;
    public int mark;

    public LengthLimitedInputStream(InputStream in, int limit) {
        super(in);
        if (limit < 0) {
            throw new IllegalArgumentException("limit must be >= 0");
        }
        this.remaining = limit;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = in.read();
        if (b != -1) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (remaining <= 0) {
            return -1;
        }
        int read = in.read(buffer, offset, Math.min(length, remaining));
        if (read > 0) {
            remaining -= read;
        }
        return read;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(Math.min(n, remaining));
        remaining -= (int) skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return Math.min(in.available(), remaining);
    }

    @Override
    public void mark(int readLimit) {
        if (in.markSupported()) {
            in.mark(readLimit);
            mark = remaining;
        }
    }

    @Override
    public void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("mark is not supported");
        }
        in.reset();
        remaining = mark;
    }
}
