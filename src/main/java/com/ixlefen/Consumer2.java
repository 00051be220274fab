package com.ixlefen;

public interface Consumer2<T> {}
