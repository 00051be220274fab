/*
 * Exposes a pooled memory block as a byte buffer whose readable length is capped at a given limit.
 * The constructor takes its own reference through clone(), and close() releases that reference.
 * Every method is synchronized. Each one except getByteBuffer first checks that the reference is
 * still valid and throws ClosedException if it is not.
 */
package com.ixlefen;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.memory.PooledByteBuffer;

import java.nio.ByteBuffer;

public class LimitedPooledByteBuffer implements PooledByteBuffer {
    @VisibleForTesting
    public CloseableReference<MemoryBlock> reference;
    public final int size;

    public LimitedPooledByteBuffer(CloseableReference<MemoryBlock> ref, int sizeLimit) {
        Preconditions3.checkNotNull(ref);
        // The limit may not exceed the block's size. For example, a 100-byte block accepts limits
        // 0 through 100.
        Preconditions3.checkArgument(sizeLimit >= 0 && sizeLimit <= ref.get().getSize());
        this.reference = ref.clone();
        this.size = sizeLimit;
    }

    @Override
    public synchronized ByteBuffer getByteBuffer() {
        return reference.get().getBuffer();
    }

    @Override
    public synchronized byte read(int index) {
        ensureNotClosed();
        Preconditions3.checkArgument(index >= 0);
        Preconditions3.checkArgument(index < this.size);
        return reference.get().getByte(index);
    }

    @Override
    public synchronized long getNativePtr() throws UnsupportedOperationException {
        this.ensureNotClosed();
        return reference.get().getAddress();
    }

    @Override
    public synchronized int read(int index, byte[] buffer, int bufferOffset, int length) {
        ensureNotClosed();
        // Only the end of the range is checked against the limit. With a limit of 100, index 90
        // with length 10 passes, but index 91 with length 10 fails.
        Preconditions3.checkArgument((index + length) <= size);
        return reference.get().read(index, buffer, bufferOffset, length);
    }

    @Override
    public synchronized void close() {
        CloseableReference.closeSafely(this.reference);
        this.reference = null;
    }

    public synchronized void ensureNotClosed() {
        if (this.isClosed()) {
            throw new ClosedException();
        }
    }

    @Override
    public synchronized boolean isClosed() {
        // Closed means the held reference is no longer valid, which includes after close() has
        // nulled it.
        return !CloseableReference.isValid(this.reference);
    }

    @Override
    public synchronized int size() {
        this.ensureNotClosed();
        return this.size;
    }
}
