package com.ixlefen;

public interface ResultEncoder<T> {}
