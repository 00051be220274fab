package com.ixlefen;

public interface CompletionCallback<T> {}
