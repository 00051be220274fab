package com.ixlefen;

public class CallAdapter {
    public static class Factory {
    }
}
