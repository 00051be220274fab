package com.ixlefen;

public interface CacheKeyMarker {}
