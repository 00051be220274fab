package com.ixlefen;

public interface BitmapCacheKey {

    String getKey();

    boolean isExpired();
}
