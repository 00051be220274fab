package com.ixlefen;

public interface CacheRequest<T, U> {}
