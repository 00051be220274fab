/*
 * Creates pooled byte buffers by reading streams, with or without a size, or by wrapping byte
 * arrays, and exposes the buffer pools behind them.
 */
package com.ixlefen;

import com.facebook.common.memory.PooledByteBuffer;

import java.io.IOException;
import java.io.InputStream;

public interface PooledByteBufferFactory {
    BufferPool getBufferPool();
    PooledByteBuffer readFromStream(InputStream stream) throws IOException;
    PooledByteBuffer readFromStreamWithSize(InputStream stream, int size) throws IOException;
    BufferPool getPoolForSize(int size);
    PooledByteBuffer wrapBytes(byte[] bytes);
}
