/*
 * Provides a DiskCache with no constructor state, whose get, edit and delete each pass their
 * arguments to the SDK entry point with this instance as receiver.
 */
package com.zalroro.ad.yzz.download.cache

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

// Member bodies are dispatched through the protection SDK.
class NullDiskCache : DiskCache {

    /**
     * The nullable cast lets a null return through.
     */
    override fun get(key: String): DiskCache.Snapshot? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13940, this, key) as DiskCache.Snapshot?
    }

    override fun edit(key: String, editor: DiskCache.EntryWriter?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13939, this, key, editor)
    }

    override fun delete(key: String): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13902, this, key)
    }
}
