/*
 * Fetches chapter bodies for one book, either as a batch download or one chapter at a time, using
 * the shared TBookCache for the source id, current TOC, chapter links and chapter index. loadBatch
 * checks its preconditions, registers the book's links, flag and cbid with AppDownloadManager,
 * then starts a CoverDownloadManager batch on the main thread. loadChapter makes one request
 * through ChapterApi. loadChapterWithRetries goes through IxleFenChapterLoader and reschedules
 * failed attempts through postLoadOnExecutor with a decreasing counter. Loaded chapters are put
 * into the cache and written to storage, and each outcome is logged through Act.
 */
package com.android.zhuishushenqi.module.audio.chapter

import android.text.TextUtils
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.util.appContext
import com.android.zhuishushenqi.module.audio.chapter.util.runOnMainThread
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody
import com.sollalix.zhuishushenqi.model.Chapter
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.sollalix.zhuishushenqi.model.ChapterRoot
import com.ixlefen.ApiError
import com.ixlefen.AppDownloadManager
import com.ixlefen.BookDataParams
import com.ixlefen.BuyCountLimiter
import com.ixlefen.ChapterApi
import com.ixlefen.CoverDownloadManager
import com.ixlefen.DistributeChapterManager
import com.ixlefen.ReaderBuyUtils
import com.ixlefen.ResponseCallback
import com.ixlefen.StorageUtils
import com.ixlefen.IxleFenChapterLoader
import com.ixlefen.IxleFenStorage
import kotlin.contracts.ExperimentalContracts

/**
 * Holds no state of its own; every load reads and updates the cache passed in, and the chapter
 * loaders signal the optional ChapLatch.
 */
@ExperimentalContracts
class ChapBodyLdr(private val book: BookDataParams, private val cache: TBookCache) {

    /**
     * A zero or negative size, a book with no read record, or unmounted external storage each log
     * a reason and release the latch. Otherwise the download is posted to run later, and this
     * method returns without touching the latch.
     */
    fun loadBatch(size: Int, from: Int, latch: ChapLatch?) {
        if (size <= 0) {
            Act.instance.recordError("batch load number 0")
            latch?.release()
            return
        }
        if (BookReadRecordHelper.getInstance().get(book.bookId()) != null && StorageUtils.isExternalStorageMounted()) {
            var size2 = size
            // The requested count is passed through BuyCountLimiter for the cache's source, so the
            // batch may cover fewer chapters than asked.
            size2 = BuyCountLimiter.getInstance().limit(size, cache.sourceId)
            val batchLoader = CoverDownloadManager()
            // The link map, the flag and the cbid are all stored under the book id before the
            // download is posted, so they are in place when it starts.
            AppDownloadManager.getInstance().dlChapterLinksMap.put(book.bookId(), cache.links)
            AppDownloadManager.getInstance().putFlag(book.bookId(), book.flag())
            val toc = cache.getCurToc()
            var cbid: String? = null
            if (toc != null) {
                cbid = toc.getCbid()
            }
            // Only a non-empty cbid is registered; a missing TOC or cbid skips this step.
            if (!TextUtils.isEmpty(cbid)) {
                AppDownloadManager.getInstance().putValue(book.bookId(), cbid!!)
            }
            Act.instance.recordError("start batch load")
            // The limited count is copied into a val so the posted lambda uses the value computed
            // here.
            val finalSize = size2
            runOnMainThread {
                batchLoader.startBatchDownload(book.bookId(), from, finalSize)
            }
        } else {
            Act.instance.recordError("batch load condition lose")
            latch?.release()
        }
    }

    /**
     * On success with an ok response, the chapter is cached and saved under the current TOC id. A
     * null or not-ok response and a request failure only log. In all three cases the latch gets
     * succeed with the link, so a waiter is not left blocked by a failed chapter.
     */
    fun loadChapter(encodeLink: String, chapterLink: ChapterLink, latch: ChapLatch?) {
        // The request URL combines the source id, the chapter's link and the cache's chapter
        // index, and it is sent to the chapter URL that DistributeChapterManager returns for the
        // current TOC id.
        val url = ReaderBuyUtils.buildRequestUrl(cache.sourceId,
                chapterLink.getLink(),
                cache.chapIndex)
        ChapterApi.getInstance().getChapterContent(
                DistributeChapterManager.getInstance().getChapterUrl(cache.curTocId),
                url,
                HttpRequestBody.HttpUiThread.MAINTHREAD,
                object : ResponseCallback<ChapterRoot?> {
                    override fun onSuccess(chapterRoot: ChapterRoot?) {
                        if (chapterRoot != null && chapterRoot.isOk()) {
                            val chapter = chapterRoot.getChapter()
                            cache.cacheChapter(encodeLink, chapter)
                            StorageUtils.saveChapter(
                                    book.bookId(),
                                    cache.curTocId,
                                    encodeLink,
                                    chapterRoot.getChapter()
                            )
                            Act.instance.recordError("chap load ok")
                            latch?.succeed(encodeLink)
                        } else {
                            Act.instance.recordError("chap load fail null")
                            latch?.succeed(encodeLink)
                        }
                    }

                    override fun onFailure(mes: ApiError) {
                        latch?.succeed(encodeLink)
                        Act.instance.recordError("chap load fail: " + mes.message)
                    }
                }
        )
    }

    /**
     * Starts with a budget of 2. A failure at 2 reschedules with 1, a failure at 1 reschedules
     * with 0, and the call at 0 logs the retry failure and signals the latch, so at most two
     * fetches are made.
     */
    fun loadChapterWithRetries(encodeLink: String, link: ChapterLink, latch: ChapLatch?) {
        loadYwChapter(encodeLink, link, latch, 2)
    }

    private fun loadYwChapter(
            encodeLink: String,
            link: ChapterLink,
            latch: ChapLatch?,
            retries: Int
    ) {
        if (retries <= 0) {
            Act.instance.recordError("yw chap retry fail")
            latch?.succeed(encodeLink)
            return
        }
        // A missing TOC, cbid or ccid falls back to an empty id instead of stopping the load.
        val cbid = cache.getCurToc()?.getCbid() ?: ""
        val ccid = link.getCcid() ?: ""
        IxleFenChapterLoader.load(cbid, ccid,
                object : ResponseCallback<Chapter?> {
                    override fun onSuccess(result: Chapter?) {
                        // A chapter counts as loaded only when its content is non-null; otherwise
                        // it is handled like a request failure and retried with one fewer attempt.
                        if (result != null && result.getContent() != null) {
                            cache.cacheChapter(encodeLink, result)
                            IxleFenStorage.saveChapter(book.bookId(), cache.curTocId, encodeLink, result)
                            Act.instance.recordError("yw chap load ok")
                            latch?.succeed(encodeLink)
                        } else {
                            Act.instance.recordError("yw chap load fail")
                            postLoadOnExecutor(encodeLink, link, latch, retries - 1)
                        }
                    }

                    override fun onFailure(value: ApiError) {
                        Act.instance.recordError("yw chap load fail: $retries " + value.message)
                        postLoadOnExecutor(encodeLink, link, latch, retries - 1)
                    }
                })
    }

    // Schedules the next attempt instead of retrying inside the callback.
    private fun postLoadOnExecutor(
            encodeLink: String,
            link: ChapterLink,
            latch: ChapLatch?,
            retries: Int
    ) {
        // The retry runs through IxleFenChapterLoader.execute with appContext, and the latch is
        // carried along so the final attempt still signals it.
        IxleFenChapterLoader.execute(appContext) {
            loadYwChapter(encodeLink, link, latch, retries)
        }
    }
}
