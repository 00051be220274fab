package com.ixlefen;

import java.io.File;

/** A fixed model loader and transcoder on top of the encoders and decoders of a DataLoadProvider. */
public class FixedLoadProvider<A, T, Z, R> implements ResourceProvider<A, T, Z, R> {
    public final SizedModelLoader<A, T> modelLoader;
    public final ResourceTranscoder<Z, R> transcoder;
    public final DataLoadProvider<T, Z> dataLoadProvider;

    public FixedLoadProvider(SizedModelLoader<A, T> modelLoader, ResourceTranscoder<Z, R> transcoder,
                             DataLoadProvider<T, Z> dataLoadProvider) {
        if (modelLoader == null) {
            throw new NullPointerException("ModelLoader must not be null");
        }
        this.modelLoader = modelLoader;
        if (transcoder == null) {
            throw new NullPointerException("Transcoder must not be null");
        }
        this.transcoder = transcoder;
        if (dataLoadProvider == null) {
            throw new NullPointerException("DataLoadProvider must not be null");
        }
        this.dataLoadProvider = dataLoadProvider;
    }

    @Override
    public SizedModelLoader<A, T> getModelLoader() {
        return modelLoader;
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return transcoder;
    }

    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        return dataLoadProvider.getFileDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getStreamDecoder() {
        return dataLoadProvider.getStreamDecoder();
    }

    @Override
    public SourceEncoder<T> getSourceEncoder() {
        return dataLoadProvider.getSourceEncoder();
    }

    @Override
    public ResultDataSource<Z> getResourceEncoder() {
        return dataLoadProvider.getResourceEncoder();
    }
}
