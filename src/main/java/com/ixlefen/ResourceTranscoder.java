package com.ixlefen;

/**
 * Converts a resource of type Z into one of type R, and exposes an id.
 */
public interface ResourceTranscoder<Z, R> {

    Resource<R> transform(Resource<Z> toTranscode);

    String getId();
}
