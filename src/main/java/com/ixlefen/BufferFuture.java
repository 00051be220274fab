package com.ixlefen;

public interface BufferFuture<T> {}
