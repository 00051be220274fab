package com.ixlefen;

import java.io.IOException;

public abstract class CacheInputStream {

    public abstract int available() throws IOException;

    public abstract void close() throws IOException;

    public abstract int read(byte[] dst, int offset, int byteCount) throws IOException;
}
