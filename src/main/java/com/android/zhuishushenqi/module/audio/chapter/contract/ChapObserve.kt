/*
 * Builds default observers that a ChapBodyPdr attaches to four per-book event streams: chapter
 * purchase results, loaded chapter content, playback progress and load-failure text. Each method
 * checks at runtime whether the receiver is a ChapBodyPdr. If it is not, the method returns
 * noOpObserver() and registers nothing. Handlers pass results to the provider's callback(),
 * chapter cache and loader, and record notable events in Act's log.
 */
package com.android.zhuishushenqi.module.audio.chapter.contract

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.android.zhuishushenqi.module.audio.chapter.ChapBodyPdr
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.ixlefen.BuyRecord
import com.ixlefen.ChapLoadEvent
import com.ixlefen.CoroutineLauncher
import com.ixlefen.EmptyCoroutineScope
import com.ixlefen.PrefsHelper
import com.ixlefen.noOpObserver
import com.ixlefen.observeChapterBuy
import com.ixlefen.observeChapterLoad
import com.ixlefen.observeChapterLoadText
import com.ixlefen.observeChapterPlay
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
interface ChapObserve {


    fun observeState(): Observer<BuyRecord> {
        return if (this is ChapBodyPdr) {
            var chap = this
            observeChapterBuy(dataSource().bookId(), object : Observer<BuyRecord> {
                override fun onChanged(v: BuyRecord) {
                    // The stream is keyed by book id when it is registered, yet each event's book
                    // id is checked again, and events for another book are ignored.
                    if (chap.dataSource().bookId() != (v.bookId)) return
                    var chapterUrl = chap.chapCache().getChapUrl(v.chapterIndex)
                    // State values other than 0, 1 and 2 fall through the when and do nothing.
                    when (v.state) {
                        0 -> {
                            chap.buyRecorder().applyBatchKeys(v)
                            if (chap.chapCache().isChapLoaded(v.chapterIndex, chapterUrl)) {
                                chap.callback().onContentLoaded(chap.chapCache().getChapUrl(v.chapterIndex))
                            } else {
                                // If the cache has no chapter at that index, the let is skipped
                                // and no load starts. Otherwise the loader gets the URL, the
                                // chapter and the provider's latch.
                                chap.chapCache().getChapter(v.chapterIndex)?.let { chap.loader().loadChapter(chapterUrl, it, chap.latch) }
                            }
                        }

                        1 -> {
                            chap.callback().onBuyCanceled(chapterUrl)
                        }

                        2 -> {
                            chap.callback().onBuyFailed(chapterUrl)
                        }

                    }
                }
            })
        } else {
            com.ixlefen.noOpObserver()
        }

    }

    fun observeContent(): Observer<ChapLoadEvent> {
        return if (this is ChapBodyPdr) {
            var chap = this
            observeChapterLoad(dataSource().bookId(), object : Observer<ChapLoadEvent> {
                override fun onChanged(x: ChapLoadEvent) {
                    if (chap.dataSource().bookId() != (x.bookId)) return
                    var link = x.encodeLink
                    // An empty link is not cached, but the callback is still called with that
                    // empty link, and the case is recorded in Act's log.
                    if (TextUtils.isEmpty(link)) {
                        chap.callback().onContentLoaded(x.encodeLink)
                        Act.recordError("load content null")
                    } else {
                        // The content is cached under its encoded link before the callback runs,
                        // so the cache already holds it when the callback fires.
                        chap.chapCache().cacheChapter(x.encodeLink, x.chapter)
                        chap.callback().onContentLoaded(x.encodeLink)
                    }
                }
            })

        } else {
            noOpObserver()
        }
    }

    fun observeProgress(): Observer<Int> {
        return if (this is ChapBodyPdr)
            observeChapterPlay(dataSource().bookId(), object : Observer<Int> {
                override fun onChanged(integer: Int) {
                    // The current play counter is read on every tick. Unlike the buy and load
                    // handlers, this one does not check the event's book id again.
                    var current = chapCache().getCurPlayCounter().get()
                    // Auto-buy the playing chapter once, when progress is between 75 and 85
                    if (integer in (75..85) && !dataSource().isFree() && current !in chapCache().autoCacheFls.value) {
                        // Auto-buy is opt-in for each book. It reads a boolean preference keyed by
                        // the prefix plus the book id, which defaults to false.
                        if (PrefsHelper.getBoolean("auto_buy_chapter" + dataSource().bookId(), false)) {
                            // The counter is marked before the purchase starts, so later ticks in
                            // range skip it. At 78 with counter 12, the counter is added and
                            // bought; at 82, the set already holds 12.
                            chapCache().autoCacheFls.value.add(current)

                            // The purchase result is only logged.
                            val chap = this@ChapObserve as ChapBodyPdr
                            CoroutineLauncher.startJob(EmptyCoroutineScope.EMPTY) {
                                // Only the single current counter is passed, together with a null
                                // first argument.
                                val result = chap.autoLdr.autoPurchase(null, intArrayOf(current))
                                Act.recordError("observePlay:" + result.code() + "  " + result.msg())
                            }

                        }

                    }
                }
            })
        else
            noOpObserver()

    }

    fun observeReason(): Observer<String> {
        return if (this is ChapBodyPdr)
            observeChapterLoadText(dataSource().bookId(), object : Observer<String> {
                override fun onChanged(s: String) {
                    // Every text event counts as a load failure, whatever the string holds, and
                    // the text itself goes only to the log.
                    callback().onLoadFailed()
                    Act.recordError("observeReason: $s")
                }
            })
        else
            noOpObserver()

    }
}
