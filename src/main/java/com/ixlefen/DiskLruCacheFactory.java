package com.ixlefen;

public class DiskLruCacheFactory {
    public static class CacheDirectoryGetter {
    }
}
