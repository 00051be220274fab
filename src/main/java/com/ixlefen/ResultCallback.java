package com.ixlefen;

import java.util.AbstractMap;

/**
 * A single-result callback: the exception and the data arrive together in one call.
 */
public interface ResultCallback<T> {

    void onComplete(Exception exception, T data);

    /**
     * The form with a success flag and a result map; a failure arrives as an exception.
     */
    @SuppressWarnings("unchecked")
    default void call(boolean success, AbstractMap result) {
        onComplete(success ? null : new IllegalStateException("failed"), (T) result);
    }
}
