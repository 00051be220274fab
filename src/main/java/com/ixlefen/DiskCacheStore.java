package com.ixlefen;

public interface DiskCacheStore {}
