package com.ixlefen;

public interface CacheStore2 {}
