package com.ixlefen;

/** Called with the result of a task that succeeded. */
public interface OnCompleteListener2<TResult> {
    void onSuccess(TResult result);
}
