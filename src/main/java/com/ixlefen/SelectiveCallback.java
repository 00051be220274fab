package com.ixlefen;

public interface SelectiveCallback<T> {}
