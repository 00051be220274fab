/*
 * Bundles the parts that read a local text book. A single LBuffLdr, created on first use, is
 * shared by LocalTxtBookLoader and BookReaderContext along with the same params and cache.
 */
package com.android.zhuishushenqi.module.audio.chapter.loc

import com.android.zhuishushenqi.module.audio.chapter.cache.LBookCache
import com.ixlefen.BookDataParams
import com.ixlefen.BookReaderContext
import com.ixlefen.ChapterSource
import com.ixlefen.LocalTxtBookLoader
import java.util.concurrent.atomic.AtomicInteger
import kotlin.contracts.ExperimentalContracts

/**
 * 本地文件加载
 * 编码检测
 */
@ExperimentalContracts
class LChapPdr(
    val pdr: BookDataParams,
    val cache: LBookCache
) : ChapterSource {

    val buffLdr by lazy { LBuffLdr() }
    val chapLdr by lazy { LocalTxtBookLoader(pdr, cache, buffLdr)}
    val initLock by lazy { AtomicInteger(0) }
    val chapSyncMgr: BookReaderContext by lazy { BookReaderContext(pdr, buffLdr, cache) }

    /**
     * Resets initLock to 0 and closes the shared file; always returns true.
     */
    override fun close(): Boolean {
        initLock.set(0)
        buffLdr.closeFile()
        return true
    }

    companion object {
        /**
         * 通知
         */
        fun notifyLocalContentNull(dealError: (Int, String) -> Unit) {
            // Reports code -2 when local content is missing.
            dealError.invoke(-2, "local content null")
        }

        /**
         * 通知错误
         */
        fun notifyError(dealError: (Int, String) -> Unit, e: Exception) {
            // Reports code -1 with the exception's message, or an empty string if there is none.
            dealError.invoke(-1, e.localizedMessage ?: "")
        }
    }
}
