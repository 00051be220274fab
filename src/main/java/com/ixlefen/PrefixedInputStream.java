package com.ixlefen;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the stream it wraps and then the given tail bytes, e.g. to end a cut-off JPEG with its
 * end marker.
 */
public class PrefixedInputStream extends FilterInputStream {
    public final byte[] tail;
    public int tailOffset;
    public int markTailOffset;

    public PrefixedInputStream(InputStream in, byte[] tail) {
        super(in);
        if (in == null || tail == null) {
            throw new NullPointerException();
        }
        this.tail = tail;
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b != -1) {
            return b;
        }
        return tailOffset < tail.length ? tail[tailOffset++] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = in.read(buffer, offset, length);
        if (read != -1) {
            return read;
        }
        if (length == 0) {
            return 0;
        }
        int count = 0;
        while (count < length && tailOffset < tail.length) {
            buffer[offset + count++] = tail[tailOffset++];
        }
        return count > 0 ? count : -1;
    }

    @Override
    public void mark(int readLimit) {
        if (in.markSupported()) {
            in.mark(readLimit);
            markTailOffset = tailOffset;
        }
    }

    @Override
    public void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("mark is not supported");
        }
        in.reset();
        tailOffset = markTailOffset;
    }
}
