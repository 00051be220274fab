package com.ixlefen;

import java.io.OutputStream;

/** Writes data (a source or a resource) to the disk cache's stream. */
public interface SourceEncoder<T> {

    /** Whether the data was written whole. */
    boolean encode(T data, OutputStream outputStream);

    /** Names the encoder in cache keys. */
    String getId();
}
