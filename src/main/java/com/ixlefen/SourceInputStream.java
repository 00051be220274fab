package com.ixlefen;

import java.io.IOException;

public abstract class SourceInputStream {

    public abstract int available();

    public abstract void close() throws IOException;

    public abstract ByteSource getSource();

    public abstract int read() throws IOException;

    public abstract long skip(long n) throws IOException;

    public abstract int read(byte[] b) throws IOException;

    public abstract int read(byte[] b, int off, int len) throws IOException;
}
