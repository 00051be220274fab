/*
 * Process-wide cache from directory path to MarkerInterface, backed by LruCacheMap, which also
 * accepts null values.
 */
package com.ixlefen

object DirectoryCache {

    private val cache = LruCacheMap<String, MarkerInterface?>(true)

    fun putDirectory(dirPath: String, d: MarkerInterface?) {
        cache.put(dirPath, d)
    }

    fun getDirectory(dirPath: String): MarkerInterface? {
        if (TextEquality.isNullOrEmpty(dirPath)) return null
        // A missing key and a key stored with null both return null.
        return if (cache.containsKey(dirPath)) cache.get(dirPath) else null
    }
}
