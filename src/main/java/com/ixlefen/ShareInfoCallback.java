package com.ixlefen;

/** The answer of a request for share information. */
public interface ShareInfoCallback<T> {
    void onSuccess(T info);

    void onFailure(ApiError error);
}
