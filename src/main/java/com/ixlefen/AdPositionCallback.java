package com.ixlefen;

/**
 * The answer to an ad-list request for one ad position.
 */
public interface AdPositionCallback<T> {
    void onSuccess(T data, String position);

    void onFailure(ApiError error, String position);
}
