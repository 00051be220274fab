/*
 * Holds one non-null value as a Resource: the constructor rejects null, get returns that same
 * object, size counts as 1, and recycle releases nothing.
 */
package com.ixlefen;

import java.util.Objects;

public class SimpleResource<T> implements Resource<T> {
    public final T data;

    public SimpleResource(T data) {
        Objects.requireNonNull(data, "Data must not be null");
        this.data = data;
    }

    @Override 
    public final T get() {
        return data;
    }

    @Override 
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
