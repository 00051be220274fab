/*
 * Wraps a stream whose total length is known and turns an early end of stream into an IOException.
 * Every read path goes through checkRead, which adds the bytes returned to bytesRead. Locking on
 * the instance keeps that count consistent across threads.
 */
package com.ixlefen;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream other, long length) {
        super(other);
        this.expectedLength = length;
    }

    public static InputStream obtain(InputStream other, long length) {
        return new ExpectedLengthInputStream(other, length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // available. For example, expected 100, read 40 and 10 available gives 60.
        return (int) Math.max(this.expectedLength - ((long) this.bytesRead), (long) this.in.available());
    }

    public final int checkRead(int read) throws IOException {
        if (read >= 0) {
            this.bytesRead += read;
        } else if (this.expectedLength - ((long) this.bytesRead) > 0) {
            StringBuilder message = new StringBuilder("Failed to read all expected data, expected: ");
            message.append(this.expectedLength);
            message.append(", but read: ");
            message.append(this.bytesRead);
            throw new IOException(message.toString());
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read() throws IOException {
        int result = super.read();
        // A single byte counts as one. End of stream is passed on as -1 so the length check still
        // runs.
        checkRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return checkRead(super.read(buffer, offset, byteCount));
    }
}
