/*
 * Callback that receives either a result model or an ApiError, each with a message.
 */
package com.ixlefen;

public interface AdResultCallback<T> {
    void onSuccess(T model, String msg);

    void onFailure(ApiError error, String msg);
}
