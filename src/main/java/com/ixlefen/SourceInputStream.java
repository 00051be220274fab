package com.ixlefen;

import java.io.InputStream;

/** A stream of one zip entry's bytes that also gives the ByteSource it reads for. */
public abstract class SourceInputStream extends InputStream {

    public abstract ByteSource getSource();
}
