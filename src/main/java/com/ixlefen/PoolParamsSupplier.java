package com.ixlefen;

/**
 * Supplies a value each time it is asked.
 */
public interface PoolParamsSupplier<T> extends Context2<T> {
    T get();
}
