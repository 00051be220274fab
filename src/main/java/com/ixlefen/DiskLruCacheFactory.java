package com.ixlefen;

public class DiskLruCacheFactory {
    public interface CacheDirectoryGetter {
    }
}
