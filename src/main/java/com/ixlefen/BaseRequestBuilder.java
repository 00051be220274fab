package com.ixlefen;

public class BaseRequestBuilder<T, U, V, W> {
}
