/*
 * Copies a TBookCache's state into the ReaderManager singleton: source id, host key, chapter
 * links, chapter and key maps, book and table-of-contents ids, title and VIP flag. The call is
 * recorded in Act's log first. All fields are then set on that one instance inside a single apply
 * block.
 */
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
        enSource = cache.sourceId
        setHost(cache.curKey)
        chapterLinks = chapterLinks.choose(cache.links)
        cache.chapMap.merge(chapterCache) { _, _ -> null }
        cache.chapKeyMap.merge(chapterKeys) { _, _ -> null }
        bookId = cache.pdr.bookId()
        sourceBookId = cache.curTocId
        cbid = cache.getCurToc()?.cbid
        bookTitle = cache.pdr.bookTitle
        isVipReader = cache.pdr.isVip
    }
}
