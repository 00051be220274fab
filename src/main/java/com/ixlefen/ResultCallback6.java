package com.ixlefen;

/** Told of a pay activity's result. */
public interface ResultCallback6 {
    void onResult(ActivityResult result);
}
