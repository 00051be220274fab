package com.ixlefen;

public interface PayHandler {
    public static class PayLoadingCallback {
    }
}
