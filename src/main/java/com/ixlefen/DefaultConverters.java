package com.ixlefen;

import java.io.File;

/** The provider handed out for a pair nothing is registered for: it has no encoders or decoders. */
public class DefaultConverters<T, Z> implements DataLoadProvider<T, Z> {
    public static final DefaultConverters<?, ?> EMPTY = new DefaultConverters<>();

    @SuppressWarnings("unchecked")
    public static <T, Z> DataLoadProvider<T, Z> get() {
        return (DataLoadProvider<T, Z>) EMPTY;
    }

    @Override
    public ResultDataSource<Z> getResourceEncoder() {
        return null;
    }

    @Override
    public SourceEncoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getStreamDecoder() {
        return null;
    }

    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        return null;
    }
}
