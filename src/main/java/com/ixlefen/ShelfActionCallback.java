package com.ixlefen;

/** The answer of a shelf action: its result or its error. */
public interface ShelfActionCallback {

    void onSuccess(Object result);

    void onError(Object error);
}
