/*
 * Layers overrides on top of a parent ResourceProvider. Each getter returns the locally set
 * encoder, decoder or transcoder when it is non-null, and otherwise asks the parent, so unset
 * parts fall through to it. The model loader is taken only from the parent. clone makes a shallow
 * copy, so copies share the parent and any set components but can then override fields
 * independently.
 */
package com.ixlefen;

import java.io.File;

public class GenericRequestBuilder<A, T, Z, R> implements ResourceProvider<A, T, Z, R>, Cloneable {
    /**
     * Every override field is null until set, and null means the parent's value is used.
     */
    public ResultDataSource<Z> encoder;
    public ResourceDecoder<File, Z> fileDecoder;
    public final ResourceProvider<A, T, Z, R> parent;
    public ResourceDecoder<T, Z> sourceDecoder;
    public SourceEncoder<T> sourceEncoder;
    public ResourceTranscoder<Z, R> transcoder;

    public GenericRequestBuilder(ResourceProvider<A, T, Z, R> parent) {
        this.parent = parent;
    }

    @Override
    public SourceEncoder<T> getSourceEncoder() {
        // With no local encoder set, the parent's encoder is returned; once setSourceEncoder is
        // called, the local one wins.
        return this.sourceEncoder != null ? this.sourceEncoder : this.parent.getSourceEncoder();
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return this.transcoder != null ? this.transcoder : this.parent.getTranscoder();
    }

    @Override
    public ResultDataSource<Z> getResourceEncoder() {
        return this.encoder != null ? this.encoder : this.parent.getResourceEncoder();
    }

    @Override
    public ResourceDecoder<T, Z> getStreamDecoder() {
        return this.sourceDecoder != null ? this.sourceDecoder : this.parent.getStreamDecoder();
    }

    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        return this.fileDecoder != null ? this.fileDecoder : this.parent.getFileDecoder();
    }

    @Override
    public SizedModelLoader<A, T> getModelLoader() {
        // There is no local override for the model loader; it always comes from the parent.
        return this.parent.getModelLoader();
    }

    @Override
    public GenericRequestBuilder<A, T, Z, R> clone() {
        try {
            return (GenericRequestBuilder) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this path is not expected. Wrapping the exception
            // as unchecked spares callers a try block.
            throw new RuntimeException(e);
        }
    }

    public void setSourceDecoder(ResourceDecoder<T, Z> resourceDecoder) {
        this.sourceDecoder = resourceDecoder;
    }

    public void setSourceEncoder(SourceEncoder<T> sourceEncoder2) {
        this.sourceEncoder = sourceEncoder2;
    }
}
