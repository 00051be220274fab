package com.ixlefen;

/** Told of the result of an HPay payment. */
public interface PayResultListener {
    void onResult(ActivityResult result);
}
