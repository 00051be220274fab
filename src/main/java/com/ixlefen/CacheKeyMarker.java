package com.ixlefen;

public interface CacheKeyMarker extends Cache.CacheKeyMarker {}
