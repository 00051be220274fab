package com.ixlefen;

public interface Response2<T> {}
