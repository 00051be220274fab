package com.ixlefen;

public class SimpleTaskFuture<T> {}
