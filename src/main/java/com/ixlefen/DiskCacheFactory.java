package com.ixlefen;

public interface DiskCacheFactory {}
