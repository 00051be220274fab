package com.ixlefen;

/**
 * Makes the disk caches a drawee component's animated images use.
 */
public interface DiskCacheFactory {
}
