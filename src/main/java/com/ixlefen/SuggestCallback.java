package com.ixlefen;

public interface SuggestCallback {

    void onSuccess(Object... result);

    void onFailure(String message);
}
