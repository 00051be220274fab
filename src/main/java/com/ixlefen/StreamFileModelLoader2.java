package com.ixlefen;

public class StreamFileModelLoader2<T> {}
