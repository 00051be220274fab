package com.ixlefen;

/**
 * Supplies a value each time it is asked.
 */
public interface Context2<T> {
    T get();
}
