package com.ixlefen;

public interface CacheParams {}
