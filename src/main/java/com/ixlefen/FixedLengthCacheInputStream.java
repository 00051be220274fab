/*
 * Reads a body of known length while copying each chunk into a cache entry. The entry is committed
 * once exactly that many bytes have passed, and aborted if the source ends early or the stream is
 * closed before the count is reached.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.net.CacheRequest;

public final class FixedLengthCacheInputStream extends CacheInputStream {
    public int remaining;

    @Override
    public int available() throws IOException {
        checkNotClosed();
        // Never reports more than the unread body: with 100 bytes available and 40 remaining it
        // returns 40.
        return this.remaining == 0 ? 0 : Math.min(this.source.available(), this.remaining);
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            if (this.remaining != 0) {
                abortCache();
            }
        }
    }

    @Override
    public int read(byte[] dst, int offset, int byteCount) throws IOException {
        BoundsChecks.checkOffsetAndCount(dst.length, offset, byteCount);
        checkNotClosed();
        if (this.remaining == 0) {
            return -1;
        }
        // Caps the request at remaining, so bytes past the body are left in the source.
        int read = this.source.read(dst, offset, Math.min(byteCount, this.remaining));
        if (read != -1) {
            this.remaining -= read;
            writeToCache(dst, offset, read);
            if (this.remaining == 0) {
                endCacheStream(true);
            }
            return read;
        }
        abortCache();
        // A -1 before remaining reaches zero means the body was shorter than declared.
        throw new IOException("unexpected end of stream");
    }

    public FixedLengthCacheInputStream(InputStream is, CacheRequest cacheRequest, HttpBodyConnection clazz, int i) throws IOException {
        super(is, clazz, cacheRequest);
        this.remaining = i;
        // A zero-length body is committed at once, and reads return -1 straight away.
        if (i == 0) {
            endCacheStream(true);
        }
    }
}
