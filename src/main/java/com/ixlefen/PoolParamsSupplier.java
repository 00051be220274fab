package com.ixlefen;

/**
 * Supplies a value each time it is asked.
 */
public interface PoolParamsSupplier<T> extends ValueSupplier<T> {
    T get();
}
