/*
 * Holds the chapter state of one online book for audio playback: its links, the current toc,
 * chapter keys indexed by number, and chapter bodies keyed by encoded link. Keys come lazily from
 * readChapterKeys, which merges several StorageUtils maps. Bodies are looked up in memory first
 * and then in IxleFenStorage or StorageUtils, chosen by hasChapters. cacheChapter and cacheChapKey
 * store new entries and post them through AudioChapterEvents. close resets every field and hands
 * the book-specific observerMap to removeObservers.
 */
package com.android.zhuishushenqi.module.audio.chapter.cache

import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.util.isNetworkAvailable
import com.android.zhuishushenqi.module.audio.chapter.util.urlEncode
import com.sollalix.zhuishushenqi.model.Chapter
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.sollalix.zhuishushenqi.model.Toc
import com.ixlefen.AudioChapterEvents
import com.ixlefen.BookDataParams
import com.ixlefen.ChapBodyEvent
import com.ixlefen.ChapterCatalog
import com.ixlefen.ChapterKeyEvent
import com.ixlefen.ChapterSource
import com.ixlefen.FeatureSwitch
import com.ixlefen.StorageUtils
import com.ixlefen.removeObservers
import com.ixlefen.SourceType
import com.ixlefen.IxleFenStorage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
class TBookCache(val pdr: BookDataParams) : ChapterCatalog, ChapterSource {
    /**
     * True only for bookmark loads from the IxleFen source. It selects IxleFenStorage over
     * StorageUtils for chapter bodies and files.
     */
    override fun hasChapters(): Boolean = pdr.isLoadBookmark() && SourceType.IXLEFEN == sourceId

    val tocId: String
        get() = curTocId
    /**
     * Null until it is assigned from outside; every index lookup below treats null as having no
     * chapters.
     */
    var links: Array<ChapterLink>? = null
        get() = field
    /**
     * Starts at -1, and close sets it back to -1.
     */
    var chapIndex = -1
        get() = field
        public set
    var toc: Toc? = null
        get() = field
    /**
     * Used as the toc identifier in every storage read and file listing; close resets it to empty.
     */
    var curTocId: String = ""
        get() = field
    @get:JvmName("sourceIdOrNull")
    var sourceId: String? = pdr.getSourceId()
        get() = field

    override fun getSourceId(): String = sourceId ?: ""

    val autoCacheFls: Lazy<HashSet<Int>> = lazy { HashSet() }

    private val curPlayIndex: Lazy<AtomicInteger> = lazy { AtomicInteger(0) }
    /**
     * Chapter bodies keyed by encoded chapter link, filled by cacheChapter and emptied by close.
     */
    private val cachedChapMap: Lazy<ConcurrentHashMap<String, Chapter>> = lazy { ConcurrentHashMap()}

    /**
     * Loaded from storage on the first use of chapKeyMap, containsKey or isChapterCached, not at
     * construction.
     */
    private val chapKeys: Lazy<MutableMap<Int, String>> = lazy { loadChapKeys() }

    fun getChapCurrency(index: Int): Int {
        val curr = getChapter(index)
        // Returns 0 when the index has no chapter.
        return if (curr != null) curr.getCurrency() else 0
    }

    fun getCurToc(): Toc? {
        return toc
    }

    fun isIndexValid(index: Int): Boolean {
        // False when links is null; otherwise true only for 0 through size - 1.
        val valid = links?.indices?.contains(index) == true
        return valid
    }

    /**
     * Returns empty for an invalid index or for a chapter whose title is null.
     */
    override fun getChapterName(index: Int): String {
        val isValid = isIndexValid(index)
        var chapName = ""
        if (isValid) {
            links?.apply {
                this[index].let {
                    if (it.title != null) {
                        chapName = it.title
                    }
                }
            }
        }
        return chapName
    }

    override fun getChapter(index: Int): ChapterLink? {
        val isValid = isIndexValid(index)
        var curChap: ChapterLink? = null
        if (isValid) {
            links?.apply {
                curChap = if (index >= 0 && size > index) {
                    this[index]
                } else {
                    null
                }
            }
        }
        return curChap
    }

    override fun getOrderKey(index: Int, link: ChapterLink?, order: Int): String {
        // Reading chapKeyMap triggers the lazy key load on first use.
        val keyMap = chapKeyMap
        var orderKey = ""
        // An explicit positive order is used first, then the link's own order, then the order of
        // the chapter at index. For example, order 0, a null link and index 4 look up the order of
        // links[4], or key 1 if index 4 is invalid. A negative index leaves the key empty.
        if (order > 0) {
            orderKey = keyMap[order] ?: orderKey
        } else if (link != null) {
            orderKey = keyMap[link.getOrder()] ?: orderKey
        } else {
            if (index >= 0) {
                orderKey = keyMap[getChapter(index)?.getOrder() ?: 1] ?: orderKey
            }
        }
        return orderKey
    }

    fun getChapOrder(index: Int): Int {
        val isValid = isIndexValid(index)
        // Defaults to 1 for an invalid index, the same fallback getOrderKey uses.
        var order = 1
        if (isValid) {
            links?.apply {
                if (index >= 0 && size > index) {
                    order = this[index].getOrder()
                }
            }
        }
        return order
    }

    fun getChapUrl(index: Int): String {
        val isValid = isIndexValid(index)
        var chapUrl = ""
        if (isValid) {
            links?.apply {
                // The chapter's link is URL-encoded; an invalid index leaves the result empty.
                chapUrl = (this[index]?.getLink()).urlEncode()
            }
        }
        return chapUrl
    }

    fun setCurPlayIndex(index: Int) {
        curPlayIndex.value.set(index)
    }

    var curKey: String? = ""
        get() = field
        set(value) {
            field = value
        }

    val chapMap: MutableMap<String, Chapter>
        get() = cachedChapMap.value

    val chapKeyMap: MutableMap<Int, String>
        get() = chapKeys.value

    /** The book this cache holds, as the observers read it. */
    val dataSource: BookDataParams
        get() = pdr

    override fun release() {
        syncCache()
    }

    /**
     * Stores the body first and then posts a body-out event with the book id, link and chapter, so
     * the chapter is already in chapMap when the event is posted.
     */
    fun cacheChapter(enLink: String, chap: Chapter) {
        chapMap.apply {
            put(enLink, chap)
            AudioChapterEvents.postChapterBodyOut(
                enLink,
                ChapBodyEvent(
                    pdr.getBookId(),
                    enLink,
                    chap
                )
            )
        }
    }

    override fun containsKey(index: Int): Boolean {
        return chapKeys.value.containsKey(index)
    }

    override fun isChapterCached(link: ChapterLink, index: Int): Boolean {
        // Non-VIP chapters always count as cached. A VIP chapter counts when hasChapters is true
        // or a key exists at index + 1; for example, the chapter at index 0 needs key 1.
        return !link.isVip() || (hasChapters() || chapKeys.value.containsKey(index + 1))
    }

    override fun getChapters(): ArrayList<ChapterLink> {
        // Returns a new list on each call, copied from links and empty when links is null, so
        // changes to it never reach links.
        val list = lazy { ArrayList<ChapterLink>() }
        links?.apply {
            list.value.addAll(this)
        }
        return list.value
    }

    override fun isChapLoaded(index: Int, encodeLink: String): Boolean {

        // Memory is checked first. On a miss, the body is read from IxleFenStorage when hasChapters
        // is true, otherwise from StorageUtils. cacheChapter then stores it and posts a body-out
        // event. The cast throws if the loader returns anything other than a Chapter.
        if (!chapMap.containsKey(encodeLink)) {
            var hasChap = false
            if (hasChapters()) {
                hasChap = IxleFenStorage.hasChapterContent(
                    pdr.getBookId(),
                    curTocId, encodeLink
                )
                if (hasChap) {
                    cacheChapter(
                        encodeLink,
                        IxleFenStorage.loadChapterObject(
                            pdr.getBookId(),
                            curTocId, encodeLink
                        ) as Chapter
                    )
                }
            } else {
                hasChap =
                    StorageUtils.hasChapterContent(
                        pdr.getBookId(),
                        curTocId,
                        encodeLink
                    )
                if (hasChap) {
                    cacheChapter(
                        encodeLink,
                        StorageUtils.loadChapterObject(
                            pdr.getBookId(),
                            curTocId,
                            encodeLink
                        ) as Chapter
                    )
                }
            }
            // Only a miss in both memory and storage returns false; a chapter already in chapMap
            // returns true at once.
            if (!hasChap) {
                return false
            }
        }
        return true
    }

    override fun getChapterUrls(): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        // The list stays empty unless external storage is mounted. File names come from
        // IxleFenStorage when hasChapters is true, otherwise from StorageUtils.
        if (StorageUtils.isExternalStorageMounted()) {
            val listChapterFiles: List<String> = if (hasChapters()) IxleFenStorage.getChapterFiles(pdr.getBookId(), curTocId).toList() else StorageUtils.getChapterFileNames(
                pdr.getBookId(),
                curTocId
            )
            list.addAll(listChapterFiles)
        }
        return list
    }

    override fun close(): Boolean {
        chapIndex = -1
        curTocId = ""
        toc = null
        sourceId = null
        // chapKeyMap is cleared without being saved; call loadCachedKeys first if the keys should
        // reach storage, because it writes this same map.
        val keys = chapKeyMap
        keys.clear()
        links = null
        curPlayIndex.value.set(0)
        chapMap.clear()
        autoCacheFls.value.clear()
        // Passes the four book-specific observer entries to removeObservers.
        removeObservers(observerMap)
        return true
    }

    /**
     * Reports the play index set through setCurPlayIndex, not the number of links.
     */
    override fun getChapterCount(): Int {
        return getCurPlayCounter().get()
    }

    /**
     * Adds or replaces the key for index, then posts a key-out event with the book id, index and
     * key.
     */
    fun cacheChapKey(index: Int, key: String) {
        chapKeyMap.put(index, key)
        AudioChapterEvents.postKeyOut(pdr.getBookId(), ChapterKeyEvent(pdr.getBookId(), index, key))
    }

    fun loadCachedKeys() {
        // Writes chapKeyMap to exactly one store, in this priority: primary, then history, then
        // bookmark when the advert-buy switch is on and the network is available, otherwise the
        // read record. Any exception is caught and ignored.
        try {
            val bookId = pdr.getBookId()
            if (pdr.isPrimary()) {
                StorageUtils.savePrimaryMap(bookId, chapKeyMap)
            } else if (pdr.isLoadHistory()) {
                StorageUtils.saveHistoryMap(bookId, chapKeyMap)
            } else if (pdr.isLoadBookmark() && FeatureSwitch.isAdvertBuyChapter(bookId) && isNetworkAvailable()) {
                StorageUtils.saveBookmarkMap(bookId, chapKeyMap)
            } else {
                StorageUtils.saveReadRecordMap(bookId, chapKeyMap)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each name is a fixed prefix with the book id appended, so every book's cache has its own
     * four entries.
     */
    private val observerMap = mapOf(
        "aud_chap_key_in${pdr.getBookId()}" to observeKeyIn(),
        "aud_chap_key_out${pdr.getBookId()}" to observeKeyOut(),
        "aud_chap_body_in${pdr.getBookId()}" to observeChapterIn(),
        "aud_chap_body_out${pdr.getBookId()}" to observeBodyOut()
    )

    fun getCurPlayCounter(): AtomicInteger {
        return curPlayIndex.value
    }


    /**
     * 读取当前书籍所有缓存的章节key
     *
     */
    private fun loadChapKeys(): MutableMap<Int, String> {
        // Passes pdr's flags and the advert-buy switch for this book; shouldLoadBookmark takes its
        // default from these and from the network state.
        val readChapterKeys = readChapterKeys(
            pdr.getBookId(), pdr.isPrimary(),
            pdr.isLoadHistory(), pdr.isLoadBookmark(), FeatureSwitch.isAdvertBuyChapter(
                pdr.getBookId()
            )
        )
        return readChapterKeys
    }

    /**
     * 获取缓存key的来源并进行同容处理
     *
     */
    fun readChapterKeys(
        bookId: String,
        isPrimary: Boolean,
        isLoadHistory: Boolean,
        isLoadBookmark: Boolean,
        canAutoBuy: Boolean,
        shouldLoadBookmark: Boolean = (isLoadBookmark && canAutoBuy) && isNetworkAvailable()
    ): MutableMap<Int, String> {
        // status 以质数乘积记录 key 的来源
        var status: Int
        // The base map comes from exactly one store: primary before history before read record,
        // tagged with the prime 2, 3 or 5.
        var map: HashMap<Int, String>? = when {
            isPrimary -> {
                status = 2
                StorageUtils.loadPrimaryMap(bookId)
            }
            isLoadHistory -> {
                status = 3
                StorageUtils.loadHistoryMap(bookId)
            }
            else -> {
                status = 5
                StorageUtils.loadReadRecordMap(bookId)
            }
        }
        // Bookmark keys overwrite base keys at the same index. status is set to 7 here rather than
        // multiplied, so the base prime is replaced.
        if (shouldLoadBookmark) {
            status = 7
            val bookmarks = StorageUtils.loadBookmarkMap(bookId)
            if (bookmarks != null) {
                if (map != null) {
                    map.putAll(bookmarks)
                } else {
                    map = bookmarks
                }
            }
        }
        // Favorite keys overwrite earlier keys at the same index. status is multiplied by 11 when
        // a map already exists, otherwise it is set to 11.
        val favorites = StorageUtils.loadFavoriteMap(bookId)
        if (favorites != null) {
            if (map != null) {
                map.putAll(favorites)
                status *= 11
            } else {
                status = 11
                map = favorites
            }
        }
        // Chapter-index keys are merged last, so they win over every other source on a shared
        // index. For example, a primary base with no bookmark and both favorite and index maps
        // present gives status 2 * 11 * 13 = 286.
        val chapIndexMap = StorageUtils.loadChapterIndexMap(bookId)
        if (chapIndexMap != null) {
            if (map != null) {
                status *= 13
                map.putAll(chapIndexMap)
            } else {
                status = 13
                map = chapIndexMap
            }
        }
        // Records only a diagnostic entry with the size, status and hash code; the result is not
        // changed.
        Act.instance.recordError("readChapterKeys: keySize:  ${map?.size}  status:  $status  ${map?.hashCode()}")
        // Returns an empty map when every store returned null, so callers never get null.
        return map ?: HashMap()
    }


}
