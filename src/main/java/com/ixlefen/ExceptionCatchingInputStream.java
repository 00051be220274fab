/*
 * Wraps another InputStream so read and skip failures are stored instead of thrown, and keeps
 * finished wrappers in a shared pool. Callers obtain a wrapper, read, check getLastException to
 * tell an error from end of data, then recycle it.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class ExceptionCatchingInputStream extends InputStream {
    /**
     * Shared by all threads, so every poll and offer holds its lock.
     */
    public static final Queue<ExceptionCatchingInputStream> POOL = BitmapUtils4.createQueue(0);
    public IOException lastException;
    public InputStream wrappedStream;

    public static ExceptionCatchingInputStream obtain(InputStream wrapped) {
        ExceptionCatchingInputStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }
        // An empty pool yields null, so a new wrapper is built instead.
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }
        result.setWrappedStream(wrapped);
        return result;
    }

    public void setWrappedStream(InputStream toWrap) {
        this.wrappedStream = toWrap;
    }

    public IOException getLastException() {
        return this.lastException;
    }

    /**
     * available, close, mark and reset pass straight through and may still throw.
     */
    @Override
    public int available() throws IOException {
        return this.wrappedStream.available();
    }

    @Override
    public void close() throws IOException {
        this.wrappedStream.close();
    }

    @Override
    public void mark(int readLimit) {
        this.wrappedStream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.wrappedStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        // An IOException is saved and -1 returned, which looks like end of stream; only
        // getLastException tells the two apart.
        try {
            return this.wrappedStream.read();
        } catch (IOException e) {
            this.lastException = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return this.wrappedStream.read(buffer);
        } catch (IOException e) {
            this.lastException = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return this.wrappedStream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.lastException = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        this.wrappedStream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // On failure this reports 0 bytes skipped and saves the exception, like the read methods.
        try {
            return this.wrappedStream.skip(byteCount);
        } catch (IOException e) {
            this.lastException = e;
            return 0L;
        }
    }

    /**
     * Clears the stored exception and the wrapped stream without closing it, then pools this
     * object; it must not be used afterwards, as its stream is null.
     */
    public void recycle() {
        this.lastException = null;
        this.wrappedStream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
