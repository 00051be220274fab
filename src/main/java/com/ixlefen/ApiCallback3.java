/*
 * Callback for an asynchronous outcome: a typed result on success, an untyped error on failure.
 */
package com.ixlefen;

public interface ApiCallback3<T> {
    void onSuccess(T result);

    void onFailure(Object error);
}
