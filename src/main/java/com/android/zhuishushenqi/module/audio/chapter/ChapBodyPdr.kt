/*
 * Supplies audio chapter bodies for one book, choosing among the in-memory cache, local storage,
 * server loads, and the purchase, login, advert and VIP key flows. Each blocking path gets the
 * shared latch through freshLatch, arms it, hands it to a loader or starts an activity, and then
 * waits on it. After the wait, the path reads the chapter from cache.chapMap or from storage.
 * chapCallback routes purchase and load outcomes into whichever latch is current. close removes
 * the event bus observers keyed by the book id.
 */
package com.android.zhuishushenqi.module.audio.chapter

import androidx.lifecycle.Observer
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.contract.ChapObserve
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sollalix.zhuishushenqi.model.Chapter
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.ixlefen.ApiResult
import com.ixlefen.BookCacheHolder
import com.ixlefen.BookDataParams
import com.ixlefen.ChapterSource
import com.ixlefen.ReaderBuyUtils.createErrorResult
import com.ixlefen.IxleFenStorage
import com.ixlefen.StorageUtils
import com.ixlefen.removeObservers
import com.ixlefen.ReaderBuyUtils.startReaderBuyActivity
import com.ixlefen.ReaderBuyUtils.startLoginActivity
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
class ChapBodyPdr(
    val mgr: AudChapMgr,
    val pdr: BookDataParams,
    val cache: TBookCache,
    val keyLdr: ChapKeyLdr,
    val bodyLdr: ChapBodyLdr
) : ChapterSource, ChapObserve {

    /**
     * This is the single wait handle for the current load. Only freshLatch can swap it, and
     * chapCallback reads this property on each call, so it acts on the latest latch.
     */
    var latch: ChapLatch = ChapLatch()
        private set

    /**
     * It is created on first access and shares the same cache and body loader as direct loads.
     */
    val autoLdr: ChapAutoLdr by lazy { ChapAutoLdr(pdr, cache, bodyLdr) }
    val decoder: BookCacheHolder by lazy { BookCacheHolder(cache) }

    init {
        // This sets a library-wide LiveEventBus option each time an instance is built, not a
        // per-book option.
        LiveEventBus.config().autoClear(true)
    }

    /** Purchase and load outcomes for the chapter a load waits on; each ends the wait on the latch. */
    interface ChapCallback {
        fun onContentLoaded(link: String)

        fun onBuyCanceled(link: String)

        fun onBuyFailed(link: String)

        fun onLoadFailed()
    }

    private val chapCallback = object : ChapCallback {
        override fun onContentLoaded(link: String) = latch.cancel(link)

        override fun onBuyCanceled(link: String) = latch.succeed(link)

        override fun onBuyFailed(link: String) = latch.fail(link)

        override fun onLoadFailed() = latch.release()
    }

    fun dataSource(): BookDataParams = pdr

    fun chapCache(): TBookCache = cache

    fun loader(): ChapBodyLdr = bodyLdr

    fun buyRecorder(): ChapKeyLdr = keyLdr

    fun callback(): ChapCallback = chapCallback

    /**
     * Each key joins a fixed prefix directly to the book id; for example, book id "b1" gives
     * "aud_chap_buyb1". close passes this map to removeObservers.
     */
    var observers: Map<String, Observer<out Any>> = pdr.bookId().let { bookId ->
        mapOf(
            "prefix_chap_load_" + bookId to observeReason(),
            "aud_chap_buy" + bookId to observeState(),
            "aud_chap_load" + bookId to observeContent(),
            "aud_chap_play" + bookId to observeProgress()
        )
    }

    // Replaces the latch once it has been fully counted down
    fun freshLatch(): ChapLatch {
        // A count of zero or less means the previous wait is over. A latch that is still counting
        // down is returned unchanged, so overlapping loads share it.
        if (latch.count <= 0L) {
            latch = ChapLatch()
        }
        return latch
    }

    override fun close(): Boolean {
        removeObservers(observers)
        return true
    }

    suspend fun autoBuy(
        index: Int,
        payType: Int,
        requireLink: ChapterLink,
        encodeLink: String
    ): ApiResult {
        // If a key is known for this order and the body is already loaded, nothing needs buying,
        // so the call is logged and served locally.
        if (cache.chapKeyMap.containsKey(requireLink.order)
            && cache.isChapLoaded(index, cache.getChapUrl(index))
        ) {
            Act.instance.recordError("autoBuy:containsKey chapter:$index")
            return loadLocal(requireLink, encodeLink)
        }

        freshLatch()
        // payType picks which indexes to buy. For index 10, types 1 and 6 request 10, 11 and 12,
        // and type 4 requests 10, 11 and 9. Types 2 and 5 request only 10, and type 3 requests 10,
        // 11 and 12 without passing the latch.
        return when (payType) {
            1, 6 -> autoLdr.autoPurchase(latch, intArrayOf(index, index + 1, index + 2))
            4 -> autoLdr.autoPurchase(latch, intArrayOf(index, index + 1, index - 1))
            2, 5 -> autoLdr.autoPurchase(latch, intArrayOf(index))
            3 -> autoLdr.autoPurchase(null, intArrayOf(index, index + 1, index + 2))
            else -> createErrorResult(
                msg = Act.instance.recordError("auto buy type invalid")
            )
        }
    }

    fun loadLocal(chapterLink: ChapterLink, encodeLink: String): ApiResult {
        Act.instance.recordError("load:chapter:local")

        // An in-memory hit returns first. Otherwise the storage helper is chosen by whether the
        // cache holds chapters, and a found chapter is cached for later. A miss still returns code
        // 0 with a null chapter.
        if (cache.chapMap.containsKey(encodeLink)) {
            val chapter = cache.chapMap[encodeLink]
            return ApiResult(0, chapterLink, chapter)
        }

        val chapter = if (cache.hasChapters()) {
            IxleFenStorage.loadChapterObject(pdr.bookId(), cache.curTocId, encodeLink) as? Chapter
        } else {
            StorageUtils.loadChapterObject(pdr.bookId(), cache.curTocId, encodeLink) as? Chapter
        }

        if (chapter != null) {
            cache.cacheChapter(encodeLink, chapter)
        }

        return ApiResult(0, chapterLink, chapter)
    }

    fun buyAndLoad(
        payType: Int,
        price: Int,
        chapterLink: ChapterLink,
        encodeLink: String
    ): ApiResult {
        val title = chapterLink.title ?: ""
        val order = chapterLink.order
        // The latch is armed with this link before the purchase screen starts; this thread then
        // blocks until a callback ends the wait or an exception is caught.
        freshLatch().startLoading(encodeLink)
        try {
            startReaderBuyActivity(pdr, cache, price, order, payType, title)
            latch.awaitSafely()
        } catch (e: Exception) {
            // An exception from starting the screen or from waiting becomes a failed latch, so the
            // result below reports code 1.
            latch.fail(encodeLink)
        }
        // Failure is checked before success. The succeeded state maps to code 2 with the cancel
        // message, which is what onBuyCanceled sets. A latch in neither state reads the chapter
        // locally.
        return when {
            latch.isFailed -> {
                ApiResult(1, error = "chap buy failed")
            }
            latch.isSucceeded -> {
                ApiResult(2, error = "chap buy cancel")
            }
            else -> {
                loadLocal(chapterLink, encodeLink)
            }
        }
    }

    fun loginThenLoad(chapterLink: ChapterLink, encodeLink: String): ApiResult {
        // The latch is armed without a link. Once the wait ends, the chapter is always fetched
        // from the server, whatever happened at login.
        freshLatch().startLoading()
        startLoginActivity()
        latch.awaitSafely()
        return loadFromServer(chapterLink, encodeLink)
    }

    suspend fun loadChapForAdvert(
        version: Int,
        token: String,
        chapterLink: ChapterLink,
        encodeLink: String
    ): ApiResult {
        val result = keyLdr.loadAdvertKey(version + 1, token)
        // A negative key result returns an error before any body load starts.
        if (result < 0) {
            return createErrorResult(msg = Act.instance.recordError("load advert key failed"))
        }
        return loadFromServer(chapterLink, encodeLink)
    }

    suspend fun loadChapForVIP(
        gear: Int,
        seqOrder: Int,
        chapterLink: ChapterLink,
        encodeLink: String
    ): ApiResult {
        // This requests the key, then loads a batch from seqOrder, then blocks until the batch
        // loader ends the wait. It then reads the chapter from cache or storage.
        freshLatch().startLoading(encodeLink)
        keyLdr.loadChapKey(gear, seqOrder, "3")
        bodyLdr.loadBatch(3, seqOrder, latch)
        latch.awaitSafely()
        return loadLocal(chapterLink, encodeLink)
    }

    suspend fun loadChapKeyForIxleFen(
        version: Int,
        token: String,
        chapterLink: ChapterLink,
        encodeLink: String
    ): ApiResult {
        val result = keyLdr.loadAdvertKey(version + 1, token, true)
        // Unlike loadChapForAdvert, a negative key result is only logged, and the server load
        // still runs.
        if (result < 0) {
            Act.instance.recordError("load ixlefen key failed")
        }
        return loadFromServer(chapterLink, encodeLink)
    }

    fun loadFromServer(chapterLink: ChapterLink, encodeLink: String): ApiResult {
        Act.instance.recordError("load:chapter:server")
        // Index -1 checks by link alone. A cached body returns at once, and the latch is left
        // untouched.
        if (cache.isChapLoaded(-1, encodeLink)) {
            val chapter = cache.chapMap[encodeLink]
            return ApiResult(0, chapterLink, chapter)
        }
        freshLatch().startLoading(encodeLink)
        // When the cache holds chapters, the retrying loader is used. After the wait, the chapter
        // read from chapMap may be null.
        if (cache.hasChapters()) {
            bodyLdr.loadChapterWithRetries(encodeLink, chapterLink, latch)
        } else {
            bodyLdr.loadChapter(encodeLink, chapterLink, latch)
        }
        latch.awaitSafely()
        return ApiResult(0, chapterLink, cache.chapMap[encodeLink])
    }
}
