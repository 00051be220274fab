/*
 * Wraps an LruDiskCache built from the same directory, size limit and value count. A volatile
 * companion slot can hold one DiskCache for the whole process, and the companion's create takes
 * the same three settings as the constructor but may return null.
 */
package com.zalroro.ad.yzz.download.cache

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import java.io.File

// Member bodies are dispatched through the protection SDK.
class SharedDiskCache(directory: File, maxSize: Long, valueCount: Int) :
    DiskCache {

    companion object {
        /**
         * Volatile, so a value stored by one thread is seen by readers on other threads.
         */
        @Volatile
        private var instance: DiskCache? = null

        fun create(directory: File, maxSize: Long, valueCount: Int): DiskCache? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13981, this, directory, maxSize, valueCount) as DiskCache?
        }
    }

    /**
     * Built eagerly on construction, so each SharedDiskCache owns a separate LruDiskCache.
     */
    private val delegate = LruDiskCache(directory, maxSize, valueCount)

    override fun get(key: String): DiskCache.Snapshot? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13978, this, key) as DiskCache.Snapshot?
    }

    override fun edit(key: String, editor: DiskCache.EntryWriter?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13977, this, key, editor)
    }

    override fun delete(key: String): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13980, this, key)
    }
}
