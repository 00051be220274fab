package com.ixlefen;

/** The answer of a shelf action: its result or its error. */
public interface Callback2 {

    void onSuccess(Object result);

    void onError(Object error);
}
