/*
 * Manages the chapters of one video book: it loads a cached or fetched Toc, unlocks chapters by a
 * batch purchase and by advert keys, and turns a chapter index into decrypted playable media. The
 * chapter list and its VIP flags live in toc and chapters, and the keys that unlock chapters live
 * in chapterKeys, stored by chapter order. Keys are also saved to two StorageUtils maps per book,
 * so a later open can restore them. Call openVideo first: fetchPlayMedia, buildSelectItems and the
 * key queries all read the state it fills in, although fetchPlayMedia and findChapterLink reload
 * the cached Toc when a chapter is missing.
 */
package com.ixlefen

import android.os.SystemClock
import android.text.TextUtils

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean
import com.sollalix.zhuishushenqi.model.BatchPayResponse
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.sollalix.zhuishushenqi.model.Toc
import com.sollalix.zhuishushenqi.reader.txtreader.model.ChapterKeyMap
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo
import com.sollalix.zhuishushenqi.shortvideo.data.ShortPlayMedia
import com.sollalix.zhuishushenqi.shortvideo.data.VideoEpisodes
import com.sollalix.zhuishushenqi.shortvideo.data.VideoSelectItem
import com.sollalix.zhuishushenqi.shortvideo.data.VideoStatus
import com.sollalix.zhuishushenqi.shortvideo.manager.AbTestUser
import com.sollalix.zhuishushenqi.shortvideo.model.AbTestGroup

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class VideoChapterManager(readerIntentBookInfo: ReaderIntentBookInfo) {

    /**
     * Latest Toc, either loaded from the "videotoc" cache or fetched, and replaced whenever a
     * fetch returns a non-empty chapter list.
     */
    private var toc: Toc? = null
    /**
     * Array that the index-based lookups use; refreshChapterLinks copies it from toc, and until
     * then it is empty.
     */
    private var chapters: Array<ChapterLink> = emptyArray()
    /**
     * Maps a chapter order to the key that decrypts that chapter, filled by the batch purchase, by
     * advert purchases and by restoring saved maps.
     */
    private var chapterKeys = ChapterKeyMap()
    private val batchSize: Int
    /**
     * Number of leading chapters treated as free; starts at 3 and is replaced by resolveBatchSize
     * when a batch purchase runs.
     */
    private var prefetchCount: Int = 3
    /**
     * Stays -1 unless resolveBatchSize runs for user C or D.
     */
    private var vipStart: Int = -1
    private val startOffset: Int
    private val chapterCount: Int
    private val bookId: String
    private val bookTitle: String
    private val tocId: String
    private var enSource: String?
    private val bookAllResource: Boolean
    private val userAllResource: Boolean
    /**
     * Passed to the chapter URL encoder; refreshChapterLinks can switch it to 9, and mode 5
     * changes which toc id fetchToc requests.
     */
    private var mode: Int
    private var host: String? = null

    init {
        batchSize = AbTestGroup.getBatchSize()
        startOffset = AbTestGroup.getUnlockRangeSize()
        chapterCount = readerIntentBookInfo.bookChapterCount
        bookId = readerIntentBookInfo.bookId
        bookTitle = readerIntentBookInfo.bookTitle
        tocId = readerIntentBookInfo.tocId
        enSource = readerIntentBookInfo.enSource
        bookAllResource = readerIntentBookInfo.bookAllResource
        userAllResource = readerIntentBookInfo.userAllResource
        mode = readerIntentBookInfo.mode
    }

    /**
     * With a cached Toc and no saved settings map, the listener waits for the batch purchase, and
     * the Toc is refreshed without a listener. With saved keys, the purchase runs silently and the
     * listener is answered from the cache at once. With no cached Toc, fetchToc(true) reports to
     * the listener after its fetch and purchase.
     */
    fun openVideo(videoOpenListener: VideoOpenListener) {
        toc = loadCachedToc()
        val cachedKeys = StorageUtils.loadSettingsMap(bookId)
        val cachedToc = toc
        if (cachedToc != null) {
            enSource = cachedToc.enSource
            if (cachedKeys == null) {
                requestBatchPay(videoOpenListener)
                fetchToc(false)
            } else {
                // The keys must be restored before loadLocalCache, which signals success
                // synchronously.
                chapterKeys.putAll(cachedKeys)
                requestBatchPay()
                fetchToc(false)
                loadLocalCache(videoOpenListener)
            }
        } else {
            fetchToc(true, videoOpenListener)
        }
    }

    /**
     * Indexes that fall outside the chapter array count as not VIP.
     */
    fun isChapterVip(i: Int): Boolean = chapters.getOrNull(i)?.isVip == true

    /**
     * Passed by requestVideoAdvert so that advert keys are stored without anyone being notified.
     */
    class NoOpAdvertCallback : ResponseCallback<AdvertBuyKeyBean> {
        override fun onSuccess(obj: AdvertBuyKeyBean) {}
        override fun onFailure(error: ApiError?) {}
    }

    /**
     * Any exception while copying the Toc or merging keys is reported as error -2 and not thrown.
     */
    private fun loadLocalCache(listener: VideoOpenListener) {
        try {
            refreshChapterLinks()
            restoreChapterKeys()
            listener.success()
        } catch (_: Exception) {
            listener.onError(-2, "")
        }
    }

    /**
     * The chapter's link is encoded with the Toc's enSource and the current mode. The base URL is
     * taken for the Toc's _id, or for the constructor's tocId when no Toc is loaded, and the
     * request is answered on the main thread.
     */
    fun fetchPlayMedia(index: Int, callback: ResponseCallback<ShortPlayMedia>) {
        try {
            // A missing chapter fails with an empty ApiError before any request is made.
            if (!ensureChapterLoaded(index)) {
                callback.onFailure(ApiError("", ""))
                return
            }

            val chapterLink = findChapterLink(index)
            val raw = chapterLink?.link
            val chapterKey = DimenUtil.orEmpty(raw)
            val encodedKey = ReaderManager.encodeChapterUrl(toc?.enSource, chapterKey, mode)
            val currentToc = toc
            val base = DistributeChapterManager.getInstance()
                .getChapterUrl(if (currentToc != null) currentToc._id else tocId)

            ChapterApi.getInstance()
                .getVideo(base, encodedKey, HttpRequestBody.HttpUiThread.MAINTHREAD,
                    object : ResponseCallback<VideoEpisodes?> {
                        override fun onFailure(mes: ApiError) {
                            callback.onFailure(mes)
                        }

                        override fun onSuccess(episodes: VideoEpisodes?) {
                            // Only ecode 0 yields media; the content is decrypted with the
                            // chapter's key, and the body is passed through unchanged.
                            if (episodes?.ecode == 0) {
                                val link = findChapterLink(index)
                                val content: String = episodes.data.content
                                val resolved = resolveContent(link, content)
                                val body: String = episodes.data.body
                                callback.onSuccess(ShortPlayMedia(index, resolved, body))
                            } else {
                                // If episodes is null, Kotlin's toString on the null ecode gives
                                // the code "null".
                                val code = episodes?.ecode.toString()
                                callback.onFailure(ApiError(code, ""))
                            }
                        }
                    })
        } catch (ex: Exception) {
            callback.onFailure(ApiError("", ""))
        }
    }

    /**
     * For example, with keys 1..3, startOffset 10 and chapterCount 8, start is 4 and end is min(4
     * + 10 - 1, 8) = 8, giving (4, 8).
     */
    fun getChapterKeyRange(): Pair<Int, Int> {
        val keys = chapterKeys.keys
        // the range starts right after the highest chapter that already has a key
        val start = DimenUtil.orZero(keys.maxOrNull()) + 1
        val end = (startOffset + start - 1).coerceAtMost(chapterCount)
        return Pair(start, end)
    }

    /**
     * The progress map is applied second, so where both maps hold a key for the same order, its
     * key wins.
     */
    private fun mergeChapterKeys(): HashMap<Int, String?> {
        val merged = HashMap<Int, String?>()
        StorageUtils.loadSettingsMap(bookId)?.let(merged::putAll)
        StorageUtils.loadProgressMap(bookId)?.let(merged::putAll)
        return merged
    }

    /**
     * The chapter hosts are registered with DistributeChapterManager before the cached Toc is
     * returned, and a cached object that is not a Toc gives null.
     */
    private fun loadCachedToc(): Toc? {
        val obj = StorageUtils.loadChapterObject(bookId, tocId, "videotoc")
        val result = obj as? Toc
        val manager = DistributeChapterManager.getInstance()
        manager.saveChapterHosts(result)
        return result
    }

    /**
     * Users A and B get the free chapter count. C gets the whole Toc length. D gets the free
     * count. C and D also set vipStart.
     */
    private fun resolveBatchSize(): Int {
        val ab = AbTestGroup
        val size = when (ab.getUser()) {
            AbTestUser.A, AbTestUser.B -> ab.getFreeChapterCount()
            AbTestUser.C -> {
                vipStart = ab.getVipStart()
                DimenUtil.orZero(toc?.chapters?.size)
            }
            AbTestUser.D -> {
                vipStart = ab.getVipStart()
                ab.getFreeChapterCount()
            }
        }
        return size
    }

    /**
     * Only the first finishCallBack is used, and extra ones are ignored.
     */
    fun requestAdvertBuyKey(
        adType: String,
        i: Int,
        leftOrders: String,
        vararg finishCallBack: ResponseCallback<AdvertBuyKeyBean>
    ) {
        ChapterApi.getInstance()
            .buyAdvert(
                adType,
                bookId,
                i,
                leftOrders,
                AppHelper.getAccount()?.token,
                object : ResponseCallback<AdvertBuyKeyBean?> {
                    override fun onFailure(mes: ApiError) {
                        if (finishCallBack.isNotEmpty()) {
                            finishCallBack[0].onFailure(mes)
                        }
                    }

                    // Each returned key is stored under its order. For the "video" ad type the
                    // whole key map is saved as the progress map, and the caller is answered on
                    // the main thread whether or not the response was ok.
                    override fun onSuccess(t: AdvertBuyKeyBean?) {
                        if (t != null && t.isOk && !CollectionUtils.isEmpty(t.data)) {
                            for (buyKey in t.data) {
                                if (buyKey == null) continue
                                val order = buyKey.order
                                val key = buyKey.key
                                if (TextUtils.isEmpty(key)) return
                                chapterKeys[order] = key
                            }
                            if (TextUtils.equals("video", adType)) {
                                StorageUtils.saveProgressMap(bookId, chapterKeys)
                            }
                        }
                        if (finishCallBack.isNotEmpty()) {
                            MainThreadHandler.runOnMainThread(Runnable {
                                finishCallBack[0].onSuccess(t)
                            })
                        }
                    }
                }
            )
    }

    /**
     * Does nothing while toc is null.
     */
    private fun refreshChapterLinks() {
        toc?.let { current ->
            for (i in 0 until prefetchCount) {
                val chapterInfo = current.chapters.getOrNull(i)
                if (chapterInfo != null) {
                    chapterInfo.isVip = false
                }
            }

            chapters = current.chapters

            host = current.host

            // A Toc whose host is the empty string switches the mode to 9, and the mode is never
            // switched back.
            if (mode != 9) {
                if ("" == host) {
                    mode = 9
                }
            }
        }
    }

    /**
     * Adds a history entry when the book is not in history yet, taking the cover from the shelf
     * record if there is one. Otherwise it updates the entry. Any exception is swallowed, so the
     * caller is never interrupted.
     */
    fun recordReadProgress(
        readerIntentBookInfo: ReaderIntentBookInfo,
        chapterIndex: Int,
        position: Int
    ) {
        try {
            val hasHistory = StringUtils.hasBookInHistory(readerIntentBookInfo.bookId)
            if (!hasHistory) {
                var now = DateUtils2.formatMinute(
                    Date(System.currentTimeMillis())
                )
                var history: BookReadRecord? = null
                history = BookReadRecordHelper.getInstance().getOnShelf(readerIntentBookInfo.bookId)
                StringUtils.addReadHistory(
                    readerIntentBookInfo.bookId,
                    readerIntentBookInfo.bookTitle,
                    if (history != null) history.fullCover else "",
                    readerIntentBookInfo.tocId,
                    readerIntentBookInfo.author,
                    (chapterIndex + 1).toString() + "" + chapterCount + "",
                    chapterIndex,
                    position,
                    now,
                    (SystemClock.currentThreadTimeMillis() + 3600000).toInt(),
                    readerIntentBookInfo.contentType
                )
            } else {
                StringUtils.updateReadHistory(
                    readerIntentBookInfo.bookId,
                    readerIntentBookInfo.tocId,
                    chapterIndex,
                    position,
                    DateUtils2.formatMinute(
                        java.util.Date(System.currentTimeMillis())
                    ),
                    (chapterIndex + 1).toString() + "" + chapterCount + "",
                    (SystemClock.currentThreadTimeMillis() + 3600000).toInt(),
                    readerIntentBookInfo.contentType
                )
            }
        } catch (_: Exception) {
        }
    }

    private fun saveToc(toc: Toc?) {
        StorageUtils.saveChapterToc(bookId, tocId, "videotoc", toc)
    }

    /**
     * Returns at once if no Toc with chapters is loaded, which is why fetchToc assigns toc before
     * calling this.
     */
    private fun requestBatchPay(listener: VideoOpenListener? = null) {
        toc?.chapters ?: return

        // index of the first VIP chapter
        var targetIndex = 0
        // Stops at the first VIP chapter, or at the chapter count when none is VIP.
        while (targetIndex < DimenUtil.orZero(toc?.chapters?.size)) {
            val currentToc = toc ?: break
            val chapters = currentToc.chapters ?: break
            val chapter = chapters[targetIndex] ?: break
            if (chapter.isVip) break
            targetIndex++
        }

        // For example, if targetIndex is 2 and prefetchCount becomes 5, indexes 2, 3 and 4 are
        // marked free, and the advert request below asks for orders 3, 4 and 5.
        prefetchCount = resolveBatchSize()
        for (j in targetIndex until prefetchCount) {
            toc?.chapters?.getOrNull(j)?.isVip = false
        }

        ChapterApi.getInstance()
            .batchBuy(
                bookId,
                0,
                0,
                targetIndex,
                object : ResponseCallback<BatchPayResponse?> {
                    // Keys go both into a fresh map, which is saved as the settings map, and into
                    // chapterKeys. The listener hears success only when the response is ok and has
                    // chapters.
                    override fun onSuccess(response: BatchPayResponse?) {
                        if (response != null && response.isOk && response.chapters != null) {
                            val settings = HashMap<Int, String>()
                            val count = response.chapters?.size ?: 0
                            for (k in 0 until count) {
                                if (response.chapters[k] != null) {
                                    settings[response.chapters[k].order] = response.chapters[k].key
                                    chapterKeys[response.chapters[k].order] = response.chapters[k].key
                                }
                            }
                            StorageUtils.saveSettingsMap(bookId, settings)
                            listener?.success()
                        }

                        // A response that is not ok shows its msg and never reaches the listener.
                        if (response != null && !response.isOk) {
                            ToastUtil.show(response.msg)
                        }
                    }

                    override fun onFailure(obj: ApiError) {
                        listener?.onError(-1, obj.message)
                    }
                }
            )

        // Runs right after the purchase is sent, without waiting for its answer.
        if (prefetchCount >= targetIndex) {
            requestVideoAdvert(targetIndex, prefetchCount)
        }
    }

    /**
     * Index -1 is read as 0. The cached Toc is reloaded only when the array is empty, and the
     * result says whether the index now fits the array.
     */
    private fun ensureChapterLoaded(i: Int): Boolean {
        var index = i
        if (index == -1) {
            index = 0
        }

        if (!(index > -1 && index < chapters.size) && chapters.isEmpty()) {
            toc = loadCachedToc()
            refreshChapterLinks()
        }

        return chapters.isNotEmpty() && index > -1 && index < chapters.size
    }

    /**
     * fromToc decides whether this fetch also runs the batch purchase and reports to the listener.
     * Without it, the fetch only refreshes and saves the Toc.
     */
    fun fetchToc(fromToc: Boolean, listener: VideoOpenListener? = null) {
        val isVideoMode = 5 == mode
        ChapterApi.getInstance()
            .getToc(
                bookId,
                if (isVideoMode) bookId else tocId,
                bookAllResource,
                userAllResource,
                isVideoMode,
                HttpRequestBody.HttpUiThread.ISBACKGROUND,
                object : ResponseCallback<Toc?> {
                    // A null Toc, or one with no chapters, keeps the old state and counts as an
                    // error only when fromToc is set.
                    override fun onSuccess(toc: Toc?) {
                        if (toc != null) {
                            val links = toc.chapters
                            if (links != null && links.isNotEmpty()) {
                                enSource = toc.enSource
                                DistributeChapterManager.getInstance().saveChapterHosts(toc)
                                this@VideoChapterManager.toc = toc
                                saveToc(this@VideoChapterManager.toc)
                                if (fromToc) {
                                    // The purchase runs before refreshChapterLinks, so
                                    // prefetchCount is already updated when the leading chapters
                                    // are marked free.
                                    requestBatchPay(listener)
                                }
                                refreshChapterLinks()
                                return
                            }
                        }

                        if (fromToc) {
                            listener?.onError(-1, "")
                        }
                    }

                    override fun onFailure(failure: ApiError) {
                        if (fromToc) {
                            listener?.onError(-1, "")
                        }
                    }
                }
            )
    }

    /**
     * Returns a single space when the link is null, when decryption gives no result or a code
     * other than 10002, or when the content is null.
     */
    private fun resolveContent(link: ChapterLink?, content: String): String {
        if (link != null) {
            val key = getChapterKey(link.order)
            val chapterKey = DimenUtil.orEmpty(key)
            val decoded: DecryptResult? = CryptoUtils2.buildChapterResult(link.order, content, chapterKey)
            if (decoded != null && decoded.code() == 10002) {
                val text = decoded.content()
                if (text != null) {
                    return text
                }
            }
        }

        return " "
    }

    /**
     * Unlike ensureChapterLoaded, this reloads the cached Toc whenever the index has no entry,
     * even if the array is not empty.
     */
    private fun findChapterLink(i: Int): ChapterLink? {
        var index = i
        if (index == -1) {
            index = 0
        }

        val current = if (chapters.isNotEmpty() && index > -1 && index < chapters.size) chapters[index] else null
        if (current == null) {
            toc = loadCachedToc()
            refreshChapterLinks()
        }

        return if (chapters.isNotEmpty() && index > -1 && index < chapters.size) {
            chapters[index]
        } else {
            null
        }
    }

    /**
     * A blank stored key is returned as null.
     */
    fun getChapterKey(i: Int): String? {
        val key = chapterKeys[i]
        return if (ContentTypeUtils.isBlank(key)) null else key
    }

    /**
     * If the highest keyed order is at least the number of non-VIP chapters, that order is
     * returned; otherwise the non-VIP count is returned. For example, with keys up to order 7 and
     * 5 free chapters the result is 7.
     */
    fun countFreeChapters(): Int {
        val cachedCount = DimenUtil.orZero(chapterKeys.keys.maxOrNull())
        val links = chapters
        val freeLinks = ArrayList<ChapterLink?>()

        for (link in links) {
            if (!link.isVip) {
                freeLinks.add(link)
            }
        }

        if (cachedCount >= freeLinks.size) {
            return DimenUtil.orZero(chapterKeys.keys.maxOrNull())
        }

        val visibleChapters = chapters
        val visibleFree = ArrayList<ChapterLink>()

        for (item in visibleChapters) {
            if (!item.isVip) {
                visibleFree.add(item)
            }
        }

        return visibleFree.size
    }

    fun getChapterTitle(i: Int): String {
        val title = chapters.getOrNull(i)?.title
        // Falls back to the index as text when there is no chapter or no title.
        return title ?: "" + i + ""
    }

    /**
     * Items are numbered from 1, and the key lookup uses i + 1. A chapter is FREE only if the Toc
     * holds it and it is not VIP; indexes beyond the Toc can only be UNLOCK or LOCK.
     */
    fun buildSelectItems(): List<VideoSelectItem> {
        val result = ArrayList<VideoSelectItem>(chapterCount)
        for (i in 0 until chapterCount) {
            val currentToc = toc
            val chapterInfo = currentToc?.chapters?.getOrNull(i)
            val status: VideoStatus = when {
                chapterInfo != null && !chapterInfo.isVip -> VideoStatus.FREE
                chapterKeys.containsKey(i + 1) -> VideoStatus.UNLOCK
                else -> VideoStatus.LOCK
            }
            result.add(VideoSelectItem(i + 1, status))
        }

        return result
    }

    fun getBatchSize(): Int = batchSize

    fun getPrefetchCount(): Int = prefetchCount

    fun getChapterCount(): Int = chapterCount

    fun getVipStart(): Int = vipStart

    /**
     * Lists the orders start + 1 through end. When end equals start the list stays empty, and the
     * request is still sent.
     */
    private fun requestVideoAdvert(start: Int, end: Int) {
        var orderList = ""
        val count = end - start
        if (count > 0) {
            val array = arrayOfNulls<Int>(count)
            for (offset in 0 until count) {
                array[offset] = start + 1 + offset
            }
            orderList = "" + TextUtils.join(",", array) + "]"
        }

        requestAdvertBuyKey("video", start, orderList, NoOpAdvertCallback())
    }

    /**
     * Adds the keys on top of those already held, so keys in the saved maps replace entries with
     * the same order.
     */
    private fun restoreChapterKeys() {
        chapterKeys.putAll(mergeChapterKeys())
    }
}
