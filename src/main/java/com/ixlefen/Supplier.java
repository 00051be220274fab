package com.ixlefen;

/**
 * Supplies a value.
 *
 * @param <T> the type of the supplied value
 */
public interface Supplier<T> extends InstanceProvider<T> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
