/*
 * Implements DiskCache over a directory with a byte limit and a count of values per entry. The
 * constructor stores these, sets a fixed tag and leaves the journal null. Every operation,
 * including reading the journal and the size, is passed to the SDK entry point with this instance
 * as receiver, so the cache's state lives in these fields.
 */
package com.zalroro.ad.yzz.download.cache

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import java.io.File

// Member bodies are dispatched through the protection SDK.
class LruDiskCache(
    private val directory: File,
    private val maxSize: Long,
    valueCount: Int
) : DiskCache {

    private val cacheTag = "DiskCheW"

    /**
     * Clamps the count to at least one: 0 or -3 becomes 1, while 2 stays 2.
     */
    private val valueCount = if (valueCount < 1) 1 else valueCount

    private var journal: DiskJournal? = null

    fun getJournal(): DiskJournal? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13895, this, null) as DiskJournal?
    }

    fun getSize(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-13894, this, null)
    }

    override fun get(key: String): DiskCache.Snapshot? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13893, this, key) as DiskCache.Snapshot?
    }

    override fun edit(key: String, editor: DiskCache.EntryWriter?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13896, this, key, editor)
    }

    override fun delete(key: String): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13890, this, key)
    }
}
