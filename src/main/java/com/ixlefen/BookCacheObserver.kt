/*
 * Connects a book cache to chapter-body and chapter-key event streams and syncs it, choosing the
 * behavior by the cache's runtime type. For a TBookCache, the In observers store incoming bodies
 * and keys in the cache's own maps, and the Out observers pass them on to ReaderManager. Any other
 * implementation gets noOpObserver(). Every real observer first drops events for a different book,
 * then logs the link or ordinal through recordError.
 */
package com.ixlefen

import androidx.lifecycle.Observer

import com.android.zhuishushenqi.module.audio.chapter.cache.LBookCache
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.cache.getBookId
import com.android.zhuishushenqi.module.audio.chapter.cache.hasBookId
import com.android.zhuishushenqi.module.audio.chapter.contract.cache.sync.syncTxt2Paper
import com.android.zhuishushenqi.module.audio.chapter.event.Act

import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
interface BookCacheObserver {
    fun release()

    fun observeChapterIn(): Observer<ChapBodyEvent> = when (this) {
        is TBookCache -> observeChapterBodyIn(pdr.getBookId()) {
            // Events carry their own bookId, so comparing against pdr's id keeps another book's
            // chapters out of chapMap, which is keyed by enLink.
            if (it.bookId != pdr.getBookId()) return@observeChapterBodyIn
            Act.instance.recordError("observeChapIn: ${it.enLink}")
            chapMap[it.enLink] = it.chap
        }
        else -> noOpObserver()
    }

    fun observeBodyOut(): Observer<ChapBodyEvent> = when (this) {
        is TBookCache -> observeChapterBodyOut(pdr.getBookId()) {
            // Unlike the In observers, this checks the cache's own id and also returns when
            // hasBookId() is false, so nothing reaches ReaderManager before a book is set.
            if (!hasBookId() || it.bookId != getBookId()) {
                return@observeChapterBodyOut
            }
            Act.instance.recordError("observeBodyOut: ${it.enLink}")
            // Each event is wrapped in a one-entry map, so ReaderManager receives chapters one at
            // a time.
            ReaderManager.getInstance().addChapterCache(mapOf(it.enLink to it.chap))
        }
        else -> noOpObserver()
    }

    fun observeKeyIn(): Observer<ChapterKeyEvent> = when (this) {
        is TBookCache -> observeChapterKeyIn(pdr.getBookId()) {
            if (it.bookId != pdr.getBookId()) return@observeChapterKeyIn
            Act.instance.recordError("observeKeyIn: ${it.ord}")
            // Keys are stored under the chapter ordinal, not the link used for bodies.
            chapKeyMap[it.ord] = it.key
        }
        else -> noOpObserver()
    }

    fun observeKeyOut(): Observer<ChapterKeyEvent> = when (this) {
        is TBookCache -> observeChapterKeyOut(pdr.getBookId()) {
            if (!hasBookId() || it.bookId != getBookId()) {
                return@observeChapterKeyOut
            }
            Act.instance.recordError("observeKeyOut: ${it.ord}")
            ReaderManager.getInstance().addChapterKeys(mapOf(it.ord to it.key))
        }
        else -> noOpObserver()
    }

    /**
     * Only TBookCache and LBookCache have sync work; for any other implementation this does
     * nothing.
     */
    fun syncCache() {
        if (this is TBookCache) {
            syncTxt2Paper(this)
        } else if (this is LBookCache) {
            AudioCacheConfigurer.applyCacheConfig(this)
        }
    }

    /** The observers and the sync for Java implementations, which don't inherit the bodies above. */
    object ObserverHelper {
        @JvmStatic
        fun observeChapterIn(observer: BookCacheObserver) = observer.observeChapterIn()

        @JvmStatic
        fun observeBodyOut(observer: BookCacheObserver) = observer.observeBodyOut()

        @JvmStatic
        fun observeKeyIn(observer: BookCacheObserver) = observer.observeKeyIn()

        @JvmStatic
        fun observeKeyOut(observer: BookCacheObserver) = observer.observeKeyOut()

        @JvmStatic
        fun syncCache(observer: BookCacheObserver) = observer.syncCache()
    }
}
