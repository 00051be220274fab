package com.ixlefen;

public interface ByteResultCallback<T> {}
