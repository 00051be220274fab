package com.ixlefen;

/** Called when a task was cancelled. */
public interface OnCanceledListener<TResult> {
    void onCanceled();
}
