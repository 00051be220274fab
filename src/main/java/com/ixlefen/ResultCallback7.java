package com.ixlefen;

/**
 * Like a plain result callback, but both outcomes also carry a message string.
 */
public interface ResultCallback7<T> {
    void onSuccess(T model, String msg);

    void onFailure(ApiError error, String msg);
}
