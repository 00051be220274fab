/*
 * Wraps a SourceInputStream and reports each read that yields data to the object returned by
 * source.getSource(), when there is one. Closing reports the closure the same way. skip and
 * available go straight to the wrapped stream.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.exception.ZipException;

public class ZipEntryInputStream extends InputStream {
    public SourceInputStream source;

    public ZipEntryInputStream(SourceInputStream sourceInputStream) {
        this.source = sourceInputStream;
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        return this.source.available();
    }

    /**
     * With isClosedAbnormally true, the source is still closed but onStreamClosed is not called. A
     * ZipException is rethrown as an IOException that carries only its message.
     */
    public void closeStream(boolean isClosedAbnormally) throws IOException {
        try {
            this.source.close();
            if (!isClosedAbnormally && this.source.getSource() != null) {
                this.source.getSource().onStreamClosed();
            }
        } catch (ZipException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override // java.io.InputStream
    public void close() throws IOException {
        closeStream(false);
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        int read = this.source.read();
        // End of stream (-1) is not reported to the callback.
        if (read != -1 && this.source.getSource() != null) {
            this.source.getSource().onByteRead(read);
        }
        return read;
    }

    @Override // java.io.InputStream
    public long skip(long n) throws IOException {
        // Skipped bytes are not reported to the callback.
        return this.source.skip(n);
    }

    @Override // java.io.InputStream
    public int read(byte[] b) throws IOException {
        // Goes through the three-argument read, so the callback fires once per call.
        return read(b, 0, b.length);
    }

    @Override // java.io.InputStream
    public int read(byte[] b, int off, int len) throws IOException {
        int read = this.source.read(b, off, len);
        // Reads that return 0 or -1 are not reported, and only the bytes actually read are passed
        // on.
        if (read > 0 && this.source.getSource() != null) {
            this.source.getSource().onBytesRead(b, off, read);
        }
        return read;
    }
}
