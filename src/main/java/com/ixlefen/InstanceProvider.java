package com.ixlefen;

/**
 * Provides an instance of T; each component's factories are providers. Every Supplier is one.
 */
public interface InstanceProvider<T> {
    T get();
}
