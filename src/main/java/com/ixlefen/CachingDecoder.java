package com.ixlefen;

public class CachingDecoder<T> {}
