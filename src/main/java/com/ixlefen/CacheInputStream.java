package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CacheRequest;

/**
 * A response body read from the connection's stream; what is read is copied into the cache
 * request, which is committed when the body ends and aborted when it breaks off.
 */
public abstract class CacheInputStream extends InputStream {
    public final InputStream source;
    public final HttpBodyConnection connection;
    public final CacheRequest cacheRequest;
    public final OutputStream cacheBody;
    public boolean closed;

    public CacheInputStream(InputStream source, HttpBodyConnection connection, CacheRequest cacheRequest) throws IOException {
        this.source = source;
        this.connection = connection;
        this.cacheRequest = cacheRequest;
        this.cacheBody = cacheRequest != null ? cacheRequest.getBody() : null;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    public final void checkNotClosed() throws IOException {
        if (closed) {
            throw new IOException("stream closed");
        }
    }

    public final void writeToCache(byte[] buffer, int offset, int count) throws IOException {
        if (cacheBody != null) {
            cacheBody.write(buffer, offset, count);
        }
    }

    /** The body ended as declared: commits the cache entry and hands the connection back. */
    public final void endCacheStream(boolean reuse) throws IOException {
        if (cacheRequest != null) {
            cacheBody.close();
        }
        connection.release(reuse);
    }

    /** The body broke off: drops the cache entry; the connection can't be reused. */
    public final void abortCache() {
        if (cacheRequest != null) {
            cacheRequest.abort();
        }
        connection.release(false);
    }
}
