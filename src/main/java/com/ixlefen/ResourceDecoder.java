package com.ixlefen;

import java.io.IOException;

/** Decodes a source (a stream, a file...) into a resource of at most the given size. */
public interface ResourceDecoder<T, Z> {

    /** Null if the source can't be decoded by this decoder. */
    Resource<Z> decode(T source, int width, int height) throws IOException;

    /** Names the decoder in cache keys. */
    String getId();
}
