package com.ixlefen;

/** The answer to a tag search: the result, or the failure's message. */
public interface TagCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
