package com.ixlefen;

import java.util.Objects;

/** A resource around one object: get() hands it out; the subclass tells its size and frees it. */
public abstract class ResourceWrapper<T> implements Resource<T> {
    public final T data;

    public ResourceWrapper(T data) {
        this.data = Objects.requireNonNull(data, "Data must not be null");
    }

    @Override
    public final T get() {
        return data;
    }
}
