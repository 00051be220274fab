package com.ixlefen;

public interface InterruptibleContinuation<T> {}
