package com.ixlefen;

public interface BaseCallback2<T> {}
