/*
 * Generic request callback: onSuccess gets the parsed value of type T, and onFailure gets an
 * ApiError.
 */
package com.ixlefen;

public interface RequestCallback<T> {
    void onSuccess(T t);
    void onFailure(ApiError error);

}
