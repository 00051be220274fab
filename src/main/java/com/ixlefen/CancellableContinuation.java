package com.ixlefen;

public interface CancellableContinuation<T> {}
