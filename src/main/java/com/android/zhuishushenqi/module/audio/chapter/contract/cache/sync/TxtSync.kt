package com.android.zhuishushenqi.module.audio.chapter.contract.cache.sync

import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.util.choose
import com.android.zhuishushenqi.module.audio.chapter.util.merge
import com.ixlefen.ReaderManager
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
fun syncTxt2Paper(cache: TBookCache) {
    Act.recordError("syncTxt2Paper")
    ReaderManager.getInstance().apply {
        enSource = cache.sourceId2
        host = cache.curKey
        chapterLinks = chapterLinks.choose(cache.links)
        cache.chapMap.merge(chapterCache) { _, _ -> null }
        cache.chapKeyMap.merge(chapterKeysMap) { _, _ -> null }
        bookId = cache.dataSource.bookId()
        sourceBookId = cache.currentTocId
        // cbid becomes null when there is no current toc.
        cbid = cache.curToc?.cbid
        bookTitle = cache.dataSource.bookTitle()
        isVipReader = cache.dataSource.isVip
        useVoucher = cache.dataSource.useVoucher
        purchased = cache.dataSource.purchased
        adAllowed = cache.dataSource.adAllowed
    }
}
