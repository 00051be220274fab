/*
 * Publishes per-book audio chapter events on LiveEventBus channels whose key is a fixed prefix
 * joined directly to the book id, so a subscriber must build the identical string. Inbound key and
 * body events post only while isLive() holds, and outbound ones only when the cached book id
 * equals the given one. Buy, load and load-reason events always post.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.cache.getBookId
import com.android.zhuishushenqi.module.audio.chapter.cache.hasBookId
import com.android.zhuishushenqi.module.audio.chapter.cache.isLive
import com.jeremyliao.liveeventbus.LiveEventBus

object AudioChapterEvents {
    @JvmStatic
    fun postKeyIn(bookId: String, event: ChapterKeyEvent) {
        if (isLive()) {
            // With bookId "42" the key becomes "aud_chap_key_in42", because no separator is
            // inserted.
            LiveEventBus.get("aud_chap_key_in$bookId", ChapterKeyEvent::class.java).post(event)
        }
    }

    @JvmStatic
    fun postKeyOut(bookId: String, event: ChapterKeyEvent) {
        // hasBookId() is checked before getBookId(), so nothing posts while no book is cached.
        if (hasBookId() && getBookId() == bookId) {
            LiveEventBus.get("aud_chap_key_out$bookId", ChapterKeyEvent::class.java).post(event)
        }
    }

    @JvmStatic
    fun postChapterBodyIn(bookId: String, event: ChapBodyEvent) {
        if (isLive()) {
            LiveEventBus.get("aud_chap_body_in$bookId", ChapBodyEvent::class.java).post(event)
        }
    }

    @JvmStatic
    fun postChapterBodyOut(bookId: String, event: ChapBodyEvent) {
        if (hasBookId() && getBookId() == bookId) {
            LiveEventBus.get("aud_chap_body_out$bookId", ChapBodyEvent::class.java).post(event)
        }
    }

    @JvmStatic
    fun postChapterBuy(bookId: String, event: BuyRecord) {
        LiveEventBus.get("aud_chap_buy$bookId", BuyRecord::class.java).post(event)
    }

    @JvmStatic
    fun postChapterLoad(bookId: String, event: ChapLoadEvent) {
        LiveEventBus.get("aud_chap_load$bookId", ChapLoadEvent::class.java).post(event)
    }

    @JvmStatic
    fun postChapterLoadReason(bookId: String, reason: String) {
        // Unlike the other keys, this one has an underscore before the id, and its payload is a
        // plain String.
        LiveEventBus.get("prefix_chap_load_$bookId", String::class.java).post(reason)
    }
}
