/*
 * Adds transcoder and model loader getters to a data load provider.
 */
package com.ixlefen;

public interface ResourceProvider<A, T, Z, R> extends DataLoadProvider<T, Z> {
    ResourceTranscoder<Z, R> getTranscoder();

    SizedModelLoader<A, T> getModelLoader();
}
