package com.ixlefen;

/** A pool of values: get hands one out of at least the given size, release takes it back. */
public interface ByteResultCallback<T> extends Releasable<T> {
    T get(int size);
}
