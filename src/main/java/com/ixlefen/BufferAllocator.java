/*
 * Hands out pooled ByteBuffers sized at twice the last value set, clamped between 4096 bytes and
 * the pool maximum.
 */
package com.ixlefen;

import java.nio.ByteBuffer;

public class BufferAllocator {

    public int bufferSize = 0;

    public final int MAX_BUFFER_SIZE = DataResponse.maxPooledBufferSize;

    public int defaultBufferSize = 1024 * 4;

    public ByteBuffer allocate() {
        // E.g. setBufferSize(1000) stores 2000, so 4096 is requested.
        return DataResponse.obtain(Math.min(Math.max(bufferSize, defaultBufferSize), MAX_BUFFER_SIZE));
    }

    public void setBufferSize(long bufferSize) {
        // The cast binds before the multiply, so the long is narrowed to int and then doubled.
        this.bufferSize = (int) bufferSize * 2;
    }
}
