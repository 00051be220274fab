/*
 * Serves the chapters of one audio book to a player, from a local file through LChapPdr and
 * lBookCache, or from the server through ChapTocPdr, ChapKeyLdr, ChapBodyPdr and the shared
 * tBookCache. Callers first load the table with loadToc or runWhenLoaded, then call fetchChap for
 * each chapter. fetchChap runs in a coroutine, picks a load path from the chapter's pay state, and
 * decrypts the body with the decoder's keys. It reports only by posting dealPlay or dealError to
 * the main thread. The lazily built caches and providers register in sourceClose, and every
 * launched job goes into schJobs, so close() can close the one and cancel the other.
 */
package com.android.zhuishushenqi.module.audio.chapter

import android.text.TextUtils
import com.android.zhuishushenqi.module.audio.chapter.cache.LBookCache
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.loc.LChapPdr
import com.android.zhuishushenqi.module.audio.chapter.util.postToMainThread
import com.android.zhuishushenqi.module.audio.model.AudioBookInfo
import com.sensorsdata.analytics.android.sdk.util.WeakSet
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean
import com.sollalix.zhuishushenqi.model.Chapter
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.ixlefen.AccountManager
import com.ixlefen.BookDataParams
import com.ixlefen.ChapterCatalog
import com.ixlefen.ChapterLookup
import com.ixlefen.ChapterQuery
import com.ixlefen.ChapterSource
import com.ixlefen.ChapterStateSource
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.CryptoUtils2
import com.ixlefen.DecryptResult
import com.ixlefen.EmptyCoroutineScope
import kotlinx.coroutines.Job
import com.ixlefen.ReadRecordable
import com.ixlefen.ReaderBuyUtils
import com.ixlefen.ReaderManager
import com.ixlefen.StorageUtils
import com.ixlefen.StringCipher
import com.ixlefen.newJob
import java.util.concurrent.CancellationException
import kotlin.contracts.ExperimentalContracts
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@ExperimentalContracts
class AudChapMgr(audInfo: AudioBookInfo) : ChapterSource, ChapterLookup,
    ReadRecordable, ChapterStateSource, ChapterQuery {

    /**
     * Every provider and cache below is built from this one book description, and its isLocal()
     * chooses between the local and the server paths.
     */
    private val pdr by lazy { BookDataParams(audInfo) }
    /**
     * Set after the free keys are loaded for the current table in fetchChap, so they load once;
     * close() clears it.
     */
    private var tocReady = false

    /**
     * The closables added when their lazy holders are first built; close() closes each entry and
     * then clears the set.
     */
    private val sourceClose by lazy {
        WeakSet<ChapterSource>()
    }

    /**
     * Holds each job started by loadToc and fetchChap, so close() can cancel those still active.
     */
    private val schJobs by lazy {
        WeakSet<Job>()
    }

    /**
     * The first access registers this cache in sourceClose, so close() reaches it through that set
     * as well as directly.
     */
    private val tBookCache by lazy {
        val cache = TBookCache(pdr)
        return@lazy cache.also {
            sourceClose.add(cache)
        }
    }

    private val lBookCache by lazy {
        val cache = LBookCache()
        return@lazy cache.also {
            sourceClose.add(cache)
        }
    }

    /**
     * The key loader, table provider and body loader all share tBookCache, so keys, table and
     * bodies land in one cache.
     */
    private val keyLoader by lazy { ChapKeyLdr(pdr, tBookCache) }

    private val tocPdr by lazy { ChapTocPdr(pdr, tBookCache) }

    private val lChapPdr by lazy { LChapPdr(pdr, lBookCache) }

    private val bodyLoader by lazy { ChapBodyLdr(pdr, tBookCache) }

    /**
     * Together with lChapPdr.initLock, this guards the local openBook, so concurrent first fetches
     * open the book only once.
     */
    private val openMutex = Mutex()

    /**
     * fetchChap reads this provider's decoder for keys and the play index, and close() reaches it
     * through sourceClose.
     */
    private val bodyPdr by lazy {
        ChapBodyPdr(this, pdr, tBookCache, keyLoader, bodyLoader).also {
            sourceClose.add(it)
        }
    }

    /**
     * Table loads run in this scope: a fresh job, the default dispatcher, and a handler that only
     * prints uncaught exceptions. fetchChap does not use it.
     */
    private val scope = run {
        val job = newJob()
        val dispatcher = CoroutineDispatchers.default()
        val exception = CoroutineErrorPrinter(CoroutineExceptionHandler)
        CoroutineScopeFactory.createScope(job + dispatcher + exception)
    }

    /**
     * A remote book with no current table loads it on scope and then runs r on the main thread. A
     * local book, or one whose table is already cached, runs r at once on the caller's thread.
     */
    fun loadToc(r: Runnable) {
        if (!pdr.isLocal() && tBookCache.getCurToc() == null) {
            val zu = CoroutineLauncher.startJob(scope) {
                tocPdr.provideToc()
                CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                    r.run()
                }
            }
            schJobs.add(zu)
        } else {
            r.run()
        }
    }

    /** The chapter a fetch of the given action reads; the action does not move it. */
    private fun mapIndex(action: Int, index: Int): Int = index

    /**
     * How the chapter can be had, as the reader's pay status gives it (1 download, 2 cached, 3 buy, ...) for the book
     * the reader holds; a free chapter of another book (listened from its page) is downloaded.
     */
    private fun chapStateOf(index: Int, action: Int): Int {
        val reader = ReaderManager.getInstance()
        // When the reader holds this book, its pay status decides. Otherwise a known non-VIP
        // chapter gives 1, and anything else, including a missing chapter, gives 0, which
        // fetchChap's when turns into an error result.
        if (TextUtils.equals(reader.bookId, pdr.bookId())) return reader.getChapterPayStatus(index)
        return if (tBookCache.getChapter(index)?.isVip == false) 1 else 0
    }

    fun fetchChapter(index: Int, action: Int, dealPlay: (Int, Chapter) -> Int, dealError: (Int, String) -> Int) =
        fetchChap(index, action, dealPlay, dealError)

    /** Runs r once the chapters are known. */
    fun runWhenLoaded(r: Runnable) = loadToc(r)

    /** Drops the table so the next fetch loads it again. */
    fun reload() {
        tBookCache.toc = null
        // The empty callback means the reload runs in the background, and nobody is told when it
        // ends.
        loadToc(Runnable { })
    }

    fun getBookSource(): BookDataParams = pdr

    fun getChapterLink(index: Int): ChapterLink? = activeCache().getChapter(index)

    /**
     * Gives an empty string when the active cache has no chapter at that index.
     */
    fun getChapterId(index: Int): String = getChapterLink(index)?.id ?: ""

    /** The chapter at index is the first: the player has no previous chapter. */
    fun isChapterFinished(index: Int): Boolean = index <= 0

    /** The chapter at index is the last: the player has no next chapter. */
    fun isChapterPaged(index: Int): Boolean = index >= activeCache().getChapters().size - 1

    fun linkToText(link: ChapterLink?): String = link?.title ?: ""

    /** The table the chapters are read from, for the distribution host lookup. */
    fun describeState(): String = tBookCache.curTocId

    /** Makes index the chapter being played. */
    fun remapIndex(index: Int, offset: Int) {
        tBookCache.setCurPlayIndex(index + offset)
    }

    /**
     * Every index-based getter goes through here, so for local books they read lBookCache and
     * never the server table.
     */
    fun activeCache(): ChapterCatalog {
        return if (currentPdr().isLocal()) {
            lBookCache
        } else {
            tBookCache
        }
    }

    fun currentJobs(): MutableSet<Job> {
        return schJobs
    }

    fun currentKeyLoader(): ChapKeyLdr {
        return keyLoader
    }

    fun currentPdr(): BookDataParams {
        return pdr
    }

    fun currentTocPdr(): ChapTocPdr {
        return tocPdr
    }

    /**
     * Only the server cache takes keys, so a local book ignores the list. Null entries and blank
     * keys are skipped, and loadCachedKeys runs only if at least one key was stored. For example,
     * [null, a key for order 3] caches that one key and then reloads.
     */
    fun applyBuyKeys(list: List<AdvertBuyKeyBean.KeyBean?>?) {
        val activeCache = activeCache()
        if (activeCache is TBookCache) {
            var hasData = false
            list?.forEach {
                if (it != null && !it.key.isNullOrEmpty()) {
                    activeCache.cacheChapKey(it.order, it.key)
                    hasData = true
                }
            }
            if (hasData) {
                activeCache.loadCachedKeys()
            }
        }
    }

    /**
     * Providers and caches are closed before the jobs are cancelled. Any exception skips the
     * remaining steps and returns false.
     */
    override fun close(): Boolean {
        return try {
            tocReady = false
            sourceClose.forEach { item ->
                item.close()
            }
            sourceClose.clear()
            tBookCache.close()
            lBookCache.close()
            schJobs.forEach { job ->
                if (job.isActive) {
                    job.cancel(CancellationException("chap Job cancel"))
                }
            }
            schJobs.clear()
            Act.instance.close()
            true
        } catch (t: Exception) {
            false
        }
    }

    /**
     * The job runs on the empty launcher scope rather than scope, but is still added to schJobs.
     * Its outcome reaches the caller only through dealPlay or dealError on the main thread.
     */
    fun fetchChap(
        chapIndex: Int,
        action: Int,
        dealPlay: (Int, Chapter) -> Int,
        dealError: (Int, String) -> Int
    ) {
        val zu = CoroutineLauncher.startJob(EmptyCoroutineScope.EMPTY) {
            val start = System.currentTimeMillis()
            if (pdr.isLocal()) {
                val readIndex = mapIndex(action, chapIndex)
                try {
                    // initLock is both checked and set inside the mutex, so no two fetches can
                    // both see 0.
                    openMutex.withLock {
                        if (lChapPdr.initLock.get() == 0) {
                            lChapPdr.chapLdr.openBook()
                            lChapPdr.initLock.set(1)
                        }
                    }
                    val chapter = lChapPdr.chapLdr.getChapter(readIndex)
                    if (chapter != null) {
                        lChapPdr.chapLdr.selectChapter(readIndex)
                        postToMainThread {
                            dealPlay(readIndex, chapter)
                            // Logs at most the first 200 characters of the decoded text; a
                            // 50-character body is logged whole.
                            Act.instance.recordError("deal play: ${chapter.deContent?.substring(0, min(chapter.deContent.length, 200))}")
                        }
                    } else {
                        postToMainThread {
                            dealError(-99999, "chapter not found")
                        }
                    }
                } catch (e: Exception) {
                    postToMainThread {
                        dealError(-99998, "exception: ${e.message}")
                    }
                }
                Act.instance.recordError("fetchChap readIndex[$readIndex]  chapIndex[$chapIndex]  path[${pdr.path()}]  offset[${pdr.offset()}]")
                // local books end here without the timing log
                return@startJob
            }
            // The table provider runs on every remote fetch; the table read next is whatever it
            // left in tBookCache.
            tocPdr.provideToc()
            val cachedToc = tBookCache.getCurToc()
            if (cachedToc != null && !tocReady) {
                tocReady = true
                keyLoader.loadFreeKey(cachedToc)
            }
            // Action 5 reloads the bought keys before the pay state is read.
            if (action == 5) {
                keyLoader.loadBoughtKeys()
            }
            val chapterIndex = mapIndex(action, chapIndex)
            val curPdr = bodyPdr
            val chapState = chapStateOf(chapterIndex, action)
            Act.instance.recordError("chapterIndex: $chapterIndex  chapState: $chapState  ${pdr.getBookTitle()}")
            val chapLink = tBookCache.getChapter(chapterIndex)
            // An empty encoded link is treated like a missing chapter, and both end in the "no
            // chapter link" error.
            val link2: String = AccountManager.encodePath(chapLink?.link).intern()
            if (chapLink == null || TextUtils.isEmpty(link2)) {
                Act.instance.recordError("link null")
                postToMainThread {
                    dealError(-99999, "no chapter link")
                }
            } else {
                // States 5, 6 and 7 share loadChapForVIP, 3 and 42 share buyAndLoad, and 9 and 10
                // share loginThenLoad. State 41 and unknown states build an error result without
                // loading.
                val result = when (chapState) {
                    1 -> curPdr.loadFromServer(chapLink, link2)
                    2 -> curPdr.loadLocal(chapLink, link2)
                    3 -> curPdr.buyAndLoad(chapState, chapLink.currency, chapLink, link2)
                    4 -> curPdr.autoBuy(chapterIndex, action, chapLink, link2)
                    5 -> curPdr.loadChapForVIP(chapState, chapterIndex, chapLink, link2)
                    6 -> curPdr.loadChapForVIP(chapState, chapterIndex, chapLink, link2)
                    7 -> curPdr.loadChapForVIP(chapState, chapterIndex, chapLink, link2)
                    8 -> curPdr.loadChapForAdvert(chapterIndex, "ad", chapLink, link2)
                    9 -> curPdr.loginThenLoad(chapLink, link2)
                    10 -> curPdr.loginThenLoad(chapLink, link2)
                    13 -> curPdr.loadChapKeyForIxleFen(chapterIndex, "ad", chapLink, link2)
                    41 -> ReaderBuyUtils.createErrorResult(msg = Act.instance.recordError("user voucher not enough"))
                    42 -> curPdr.buyAndLoad(chapState, chapLink.currency, chapLink, link2)
                    else -> ReaderBuyUtils.createErrorResult(msg = Act.instance.recordError("chap fetch fail"))
                }
                // a download only fetches the chapter, nothing is decoded or played
                if (action != 3) {
                    val f = curPdr.decoder
                    // 0 when the chapter was handed to dealPlay, a negative code otherwise
                    val code = run decode@{
                        // Any nonzero code is a failure, so both 3 and -1 post this error and give
                        // -5.
                        if (result.code() > 0 || result.code() < 0) {
                            postToMainThread {
                                dealError(-99999, "no chapter body: ${result.msg()}")
                            }
                            return@decode -5
                        }
                        val link = result.link()
                        val chap = result.chapter()
                        if (link == null || link.link == null) {
                            postToMainThread {
                                dealError(-99998, "no bookChapLink chapter")
                            }
                            return@decode -1
                        }
                        if (chap == null || chap.content == null) {
                            postToMainThread {
                                dealError(-99997, "no chapter body")
                            }
                            return@decode -2
                        }
                        // When the cache has chapters, the body is decrypted with one fixed key,
                        // and no per-chapter key is looked up.
                        if (f.cache.hasChapters()) {
                            Act.instance.recordError("yw chap decode increase index: $chapterIndex")
                            chap.deContent =
                                StringCipher.decryptWith(chap.content, "UVRcW1RCX19ZQ1RFVkleIikoJSYiIiUk")
                            if (chap.deContent != null) {
                                f.cache.setCurPlayIndex(chapterIndex)
                            } else {
                                postToMainThread {
                                    val info = "fallback decode error: code ${result.code()} info: ${result.msg()}"
                                    dealError(-99997, info)
                                }
                                return@decode -2
                            }
                        } else {
                            var stringCipher: DecryptResult? = null
                            // Looks up the chapter's own key from the link and its order; an empty
                            // key stops the fetch with -3.
                            val order = f.cache.getOrderKey(-1, link, link.order)
                            if (TextUtils.isEmpty(order)) {
                                postToMainThread {
                                    dealError(-99996, "no chapter key")
                                }
                                return@decode -3
                            }
                            // A chapter marked decoded but holding no text is reset so it decodes
                            // again here. Its stored copy goes into cpContent.
                            if (chap.isHasDecode && TextUtils.isEmpty(chap.deContent)) {
                                chap.isHasDecode = false
                                val chapter1 = StorageUtils.getChapter(
                                    f.cache.dataSource.getBookId(),
                                    f.cache.tocId, AccountManager.encodePath(link.link)
                                ) as Chapter?
                                chap.cpContent = chapter1?.content
                            }
                            if (!chap.isHasDecode) {
                                // A failed build leaves stringCipher null, which the branch below
                                // handles like any other non-10002 result.
                                try {
                                    stringCipher = CryptoUtils2.buildChapterResult(
                                        link.order,
                                        chap.content,
                                        order
                                    )
                                } catch (e: Exception) {
                                }
                            }
                            Act.instance.recordError("decode: order: ${link.order} ${chap.isHasDecode} code: ${stringCipher?.code()} ")
                            if (!chap.isHasDecode) {
                                // Only result code 10002 supplies decrypted text. Otherwise a VIP
                                // chapter, or content with no Chinese characters, gets null, and
                                // other content is used as it stands.
                                if (stringCipher != null && stringCipher.code() == 10002) {
                                    chap.deContent = stringCipher.content()
                                } else if (link.isVip || !StorageUtils.containsChinese(chap.content)) {
                                    chap.deContent = null
                                } else {
                                    chap.deContent = chap.content
                                }
                                // The flag is set even when the text is null, and the empty check
                                // below then rejects the chapter with -4.
                                chap.isHasDecode = true
                            }
                            if (TextUtils.isEmpty(chap.deContent)) {
                                postToMainThread {
                                    dealError(-99998, "decode empty")
                                }
                                return@decode -4
                            }
                            Act.instance.recordError("chap decode increase index: $chapterIndex")
                            f.cache.setCurPlayIndex(chapterIndex)
                        }
                        postToMainThread {
                            dealPlay(chapterIndex, chap)
                        }
                        0
                    }
                    // Only failed fetches flush the record log.
                    if (code != 0) {
                        Act.instance.flushRecord()
                    }
                }
            }
            // Logged for every remote fetch, including download-only ones (action 3), which skip
            // decoding.
            Act.instance.recordError("fetchChap time: ${System.currentTimeMillis() - start}")
        }
        schJobs.add(zu)
    }
}
