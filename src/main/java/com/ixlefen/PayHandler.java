package com.ixlefen;

public interface PayHandler {
    public interface PayLoadingCallback {
    }
}
