package com.ixlefen;

public interface ResultCallback<T> {
    /**
     * The exception and the data arrive together in one callback.
     */
    void onComplete(Exception exception, T data);
}
