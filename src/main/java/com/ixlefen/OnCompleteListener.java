package com.ixlefen;

/** Told once a task completes; cancel stops any later call. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task2<TResult> task);

    void cancel();
}
