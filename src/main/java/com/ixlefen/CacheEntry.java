package com.ixlefen;

public interface CacheEntry {}
