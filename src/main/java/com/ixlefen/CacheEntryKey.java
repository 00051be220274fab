package com.ixlefen;

public interface CacheEntryKey {}
