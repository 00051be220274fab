package com.ixlefen;

import com.facebook.common.memory.PooledByteBuffer;

import java.io.InputStream;

/**
 * Reads a PooledByteBuffer from its start as a stream; mark and reset are supported.
 */
public class PooledByteBufferInputStream extends InputStream {
    public final PooledByteBuffer buffer;
    public int offset;
    public int mark;

    public PooledByteBufferInputStream(PooledByteBuffer buffer) {
        Preconditions3.checkArgument(!buffer.isClosed());
        this.buffer = buffer;
    }

    @Override
    public int available() {
        return buffer.size() - offset;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public void mark(int readLimit) {
        mark = offset;
    }

    @Override
    public void reset() {
        offset = mark;
    }

    @Override
    public int read() {
        if (available() <= 0) {
            return -1;
        }
        return buffer.read(offset++) & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (len == 0) {
            return 0;
        }
        int count = Math.min(available(), len);
        if (count <= 0) {
            return -1;
        }
        buffer.read(offset, b, off, count);
        offset += count;
        return count;
    }

    @Override
    public long skip(long n) {
        int count = (int) Math.max(0, Math.min(available(), n));
        offset += count;
        return count;
    }
}
