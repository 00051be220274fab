package com.ixlefen;

public interface Listener<T> {

    void onShowAdFailed(int code);

    void onShowAdFinished();

    void onShowSuccess();
}
