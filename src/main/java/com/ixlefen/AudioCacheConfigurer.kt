package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.cache.LBookCache

import kotlin.contracts.ExperimentalContracts

object AudioCacheConfigurer {
    @ExperimentalContracts
    @JvmStatic
    fun applyCacheConfig(cache: LBookCache) {
        val manager = ReaderManager.getInstance()

        // A local book is known to the reader by its file path, and titled by its file name.
        val currentId = manager.bookId
        val cachePath = cache.book.filePath
        if (currentId != cachePath) {
            manager.setBookId(cachePath)
        }

        manager.setBookTitle(cache.book.bookName)
        manager.setTxtChapters(cache.bookInfo.getChapters())
        manager.lastAdTriggerIndex = cache.curPlayIndex.get()
    }
}
