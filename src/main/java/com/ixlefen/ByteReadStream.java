package com.ixlefen;

/** A source of bytes read in chunks: read gives the count read, or -1 at the end. */
public interface ByteReadStream {
    int read(byte[] bytes, int offset, int length);

    void close();

    boolean isAvailable();
}
