package com.ixlefen;

public class CancellableTask<T> {}
