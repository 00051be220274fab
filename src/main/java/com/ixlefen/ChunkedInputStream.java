/*
 * Decodes an HTTP chunked body from source and passes each decoded run of bytes to the cache
 * through writeToCache. chunkRemaining counts the bytes left in the current chunk and holds -1
 * before the first size line has been read. A zero-size chunk clears hasMoreChunks, calls
 * onLastChunk on the connection and ends the cache stream successfully. read fetches a new size
 * line whenever the current chunk is used up. Closing before the last chunk aborts the cache.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.net.CacheRequest;

public final class ChunkedInputStream extends CacheInputStream {
    public static final int CHUNK_END_THRESHOLD;
    public int chunkRemaining;
    public boolean hasMoreChunks;

    public ChunkedInputStream(InputStream in, CacheRequest cacheRequest, HttpBodyConnection httpConnection) throws IOException {
        super(in, httpConnection, cacheRequest);
        this.chunkRemaining = -1;
        this.hasMoreChunks = true;
    }

    @Override // com.ixlefen.CacheInputStream, java.io.InputStream
    public int available() throws IOException {
        checkNotClosed();
        // Before the first size line, or after the end, nothing counts as available. Otherwise the
        // count is capped at the rest of the current chunk.
        if (!this.hasMoreChunks || this.chunkRemaining == -1) {
            return 0;
        }
        return Math.min(this.source.available(), this.chunkRemaining);
    }

    @Override // com.ixlefen.CacheInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Closing before the terminating chunk has been seen abandons the partly written cache
        // entry.
        if (this.hasMoreChunks) {
            abortCache();
        }
    }

    // Skips the line ending of the previous chunk, then parses the next hex chunk size.
    public final void readChunkSize() throws IOException {
        if (this.chunkRemaining != -1) {
            StreamUtils2.readLine(this.source);
        }
        String readLine = StreamUtils2.readLine(this.source);
        // Anything after a ';' on the size line is dropped before the hex is parsed. For example,
        // "1a;x=y" gives 26.
        int indexOf = readLine.indexOf(";");
        if (indexOf != -1) {
            readLine = readLine.substring(0, indexOf);
        }
        try {
            this.chunkRemaining = Integer.parseInt(readLine.trim(), 16);
        } catch (NumberFormatException e) {
            throw new IOException("Expected a hex chunk size, but was " + readLine);
        }
        if (this.chunkRemaining == 0) {
            this.hasMoreChunks = false;
            this.connection.onLastChunk();
            endCacheStream(true);
        }
    }

    @Override // com.ixlefen.CacheInputStream, java.io.InputStream
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // Bounds are checked before the closed check, so a bad offset or count fails even on a
        // closed stream.
        BoundsChecks.checkOffsetAndCount(buffer.length, offset, count);
        checkNotClosed();
        if (!this.hasMoreChunks) {
            return -1;
        }
        int i = this.chunkRemaining;
        if (i == 0 || i == -1) {
            readChunkSize();
            if (!this.hasMoreChunks) {
                return -1;
            }
        }
        // The read is capped at the rest of the chunk, so bytes of the next size line are never
        // handed to the caller.
        int read = this.source.read(buffer, offset, Math.min(count, this.chunkRemaining));
        if (read != -1) {
            this.chunkRemaining -= read;
            writeToCache(buffer, offset, read);
            // When the chunk is used up and at least CHUNK_END_THRESHOLD bytes are already
            // available, the next size line is read at once. A final zero chunk is then found
            // without waiting for another read call.
            if (this.chunkRemaining == 0 && this.source.available() >= CHUNK_END_THRESHOLD) {
                readChunkSize();
            }
            return read;
        }
        // The source ended in the middle of a chunk, so the cache is aborted before the error is
        // thrown.
        abortCache();
        throw new IOException("unexpected end of stream");
    }

    static {
        CHUNK_END_THRESHOLD = 7;
    }
}
