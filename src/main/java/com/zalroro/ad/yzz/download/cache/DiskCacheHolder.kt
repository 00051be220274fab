/*
 * Keeps process-wide cache settings in a companion object: an optional application context, and a
 * factory object whose fields hold a size limit, a value count and a nullable file slot.
 */
package com.zalroro.ad.yzz.download.cache

import android.content.Context
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import java.io.File

// Member bodies are dispatched through the protection SDK.
class DiskCacheHolder {

    companion object {

        var appContext: Context? = null

        val factory = object : DiskCache.DiskCacheFactory {
            // Forty mebibytes, computed in Long: 40 × 1024 × 1024 = 41,943,040 bytes.
            val maxSize = 40L * 1024L * 1024L
            val valueCount = 2
            var file: File? = null

            override fun create(): DiskCache {
                return Abeea493da710e86f057a62a687a9b222071bade0.l(-13904, this, null) as DiskCache
            }
        }

        fun init(context: Context) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13898, this, context)
        }

        val diskCache: DiskCache?
            get() = Abeea493da710e86f057a62a687a9b222071bade0.l(-13903, this, null) as DiskCache?
    }
}
