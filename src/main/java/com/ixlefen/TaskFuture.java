package com.ixlefen;

public interface TaskFuture<T> {}
