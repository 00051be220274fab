package com.ixlefen;

import java.io.IOException;

/**
 * Input that supports position retrieval, seeking and various read methods.
 */
public interface StreamReader {

    int readInto(byte[] buffer, int length) throws IOException;

    void seek(long position) throws IOException;

    void close() throws IOException;

    /**
     * Returns a long position of the same kind that seek takes.
     */
    long getPosition() throws IOException;

    int read() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

}
