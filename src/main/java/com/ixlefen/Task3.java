package com.ixlefen;

public class Task3<T> {
    public static class UnobservedExceptionHandler {
    }
}
