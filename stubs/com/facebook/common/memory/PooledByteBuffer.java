// Stand-in for Fresco PooledByteBuffer (Fresco is not run here: it needs its native libraries): a readable, closeable byte buffer.
package com.facebook.common.memory;

import java.io.Closeable;
import java.nio.ByteBuffer;

public interface PooledByteBuffer extends Closeable {
    int size();

    byte read(int offset);

    int read(int offset, byte[] buffer, int bufferOffset, int length);

    long getNativePtr();

    ByteBuffer getByteBuffer();

    @Override
    void close();

    boolean isClosed();

    class ClosedException extends RuntimeException {
        public ClosedException() {
            super("Invalid bytebuf. Already closed");
        }
    }
}
