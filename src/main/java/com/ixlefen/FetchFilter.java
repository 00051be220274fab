package com.ixlefen;

public interface FetchFilter<T> {}
