package com.ixlefen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * ChunkedOutputStream can be used to chunk an output stream. It will buffer bytes until it has at
 * least the size of the chunk and then send it together with meta data to the provided output stream.
 */
public final class ChunkedOutputStream extends GuardedOutputStream {
    public static final byte[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // CR LF
    public static final byte[] CRLF = {13, 10};
    // 0 CR LF CR LF
    public static final byte[] LAST_CHUNK = {'0', 13, 10, 13, 10};

    public final int chunkSize;
    /**
     * Up to eight hex digits, which covers any int length, followed by CR LF. writeHexLength fills
     * the digits from the right.
     */
    public final byte[] hexBuffer = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 13, 10};
    public final OutputStream out;
    public final ByteArrayOutputStream buffer;

    /**
     * constructor with underlying output stream and the chunk size.
     *
     * @param out       underlying output stream.
     * @param chunkSize the size of the chunk. The output stream will buffer bytes until this size is reached.
     */
    public ChunkedOutputStream(OutputStream out, int chunkSize) {
        this.out = out;
        // Shrinks the payload so that the payload, hex length and both CR LFs fill the requested
        // size: 4096 gives 4089 (ff9, 3 digits + 4). Math.max keeps tiny sizes at one byte or
        // more.
        this.chunkSize = Math.max(1, computeChunkSize(chunkSize));
        this.buffer = new ByteArrayOutputStream(chunkSize);
    }

    /**
     * Writes the bytes as chunks. Full chunks are written directly when nothing is buffered,
     * the rest is buffered until a chunk is full.
     */
    @Override
    public synchronized void write(byte[] buffer, int pos, int length) throws IOException {
        ensureOpen();
        BoundsChecks.checkOffsetAndCount(buffer.length, pos, length);
        while (length > 0) {
            int toWrite;
            // Bytes go through the buffer while anything is buffered, which keeps their order, or
            // when fewer than a chunk remain. Otherwise a full chunk is written straight from the
            // caller's array.
            if (this.buffer.size() > 0 || length < chunkSize) {
                toWrite = Math.min(length, chunkSize - this.buffer.size());
                this.buffer.write(buffer, pos, toWrite);
                // check if chunk is full
                if (this.buffer.size() == this.chunkSize) {
                    writeChunk();
                }
            } else {
                toWrite = chunkSize;
                writeHexLength(toWrite);
                out.write(buffer, pos, toWrite);
                out.write(CRLF);
            }
            length -= toWrite;
            pos += toWrite;
        }
    }

    public final int computeChunkSize(int maxChunkSize) {
        int maxHexDigits = 4; // compute the number of digits needed for the hexBuffer + CR LF
        for (int dataLeft = maxChunkSize - maxHexDigits; dataLeft > 0; dataLeft >>= 4) {
            maxHexDigits++;
        }
        return maxChunkSize - maxHexDigits;
    }

    /**
     * Close the stream. Any write after calling this method will trigger an exception.
     * Close will also write the last chunk to the underlying stream.
     * The underlying stream will not be closed.
     *
     * @throws IOException the underlying stream threw an exception.
     */
    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        // Buffered bytes go out as a final chunk before the terminating zero-length chunk.
        writeChunk();
        out.write(LAST_CHUNK);
    }

    /**
     * flushes the underlying output stream. If there is currently bytes buffered which haven't been
     * written out a new chunk will be created before flushing the output stream.
     *
     * @throws IOException the underlying stream threw an exception.
     */
    @Override
    public synchronized void flush() throws IOException {
        if (closed) {
            return;
        }
        // Flushing sends any partial chunk, so chunks may be smaller than chunkSize.
        writeChunk();
        out.flush();
    }

    public final void writeChunk() throws IOException {
        int size = buffer.size();
        if (size <= 0) {
            return;
        }
        writeHexLength(size);
        buffer.writeTo(out);
        buffer.reset();
        out.write(CRLF);
    }

    /**
     * Writes lowercase hex with no leading zeros, then CR LF; 4089 becomes "ff9\r\n". The do-while
     * writes "0" for zero.
     */
    public final void writeHexLength(int hexLength) throws IOException {
        int index = hexBuffer.length - 2;
        do {
            hexBuffer[--index] = HEX_DIGITS[hexLength & 0xf];
            hexLength >>>= 4;
        } while (hexLength != 0);
        out.write(hexBuffer, index, hexBuffer.length - index);
    }
}
