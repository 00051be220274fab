package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.cache.LBookCache

import kotlin.contracts.ExperimentalContracts

object AudioCacheConfigurer {
    @ExperimentalContracts
    @JvmStatic
    fun applyCacheConfig(cache: LBookCache) {
        val manager = ReaderManager.getInstance()

        val nextAuthor = manager.bookAuthor
        val cacheAuthor = cache.book.filePath
        if (nextAuthor != cacheAuthor) {
            manager.setBookAuthor(cacheAuthor)
        }

        manager.setBookCategory(cache.book.bookName)
        manager.setTxtChapters(cache.bookInfo.chapters)
        manager.lastAdTriggerIndex = cache.curPlayIndex.get()
    }
}
