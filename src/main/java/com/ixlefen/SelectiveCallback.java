package com.ixlefen;

/**
 * A producer that can tell beforehand whether it can make an image for the requested size.
 */
public interface SelectiveCallback<T> extends ImageProducer<T> {
    boolean canProvide(ResizeOptions requestOptions);
}
