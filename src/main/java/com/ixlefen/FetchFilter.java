package com.ixlefen;

/**
 * Decides whether a fetch in the given state goes ahead.
 */
public interface FetchFilter<T> {
    boolean accept(T state);
}
