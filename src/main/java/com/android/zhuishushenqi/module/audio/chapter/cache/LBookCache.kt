/*
 * Serves a local book's chapter list to the audio player through the ChapterSource and
 * ChapterCatalog interfaces. Chapter links are built lazily from bookInfo's chapters, keeping only
 * their titles, and stay cached in chapLink until close clears them. A play index in curPlayIndex
 * is set by setCurrentIndex, reported by getChapterCount and reset to 0 by close. The per-chapter
 * checks answer true for every index.
 */
package com.android.zhuishushenqi.module.audio.chapter.cache

import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.peltario.txtreader.lib.model.Book
import com.ixlefen.ChapterData
import com.ixlefen.ChapterCatalog
import com.ixlefen.ChapterSource
import java.util.concurrent.atomic.AtomicInteger
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
class LBookCache : ChapterSource, ChapterCatalog{
    val curPlayIndex: AtomicInteger by lazy { AtomicInteger(0) }
    val book: Book by lazy { Book() }
    val bookInfo: ChapterData by lazy { ChapterData() }
    /**
     * Filled by loadChapLinks on first access; getChapters refills it after close has emptied it.
     */
    private val chapLink: Lazy<ArrayList<ChapterLink>> = lazy { loadChapLinks() }

    override fun hasChapters(): Boolean = false

    override fun release() {
        syncCache()
    }

    /** A local book has no content source. */
    override fun getSourceId(): String = ""

    override fun containsKey(index: Int): Boolean {
        return true
    }

    override fun getChapterName(chapIndex: Int): String {
        val links = getChapters()
        val size = links.size
        // A negative or out-of-range index gives an empty name instead of throwing; for example,
        // index 3 of a 3-chapter list returns an empty string.
        val chapterName = if (chapIndex >= 0 && size > chapIndex) links[chapIndex].title else ""
        return chapterName
    }

    override fun getChapter(index: Int): ChapterLink? {
        val size = chapLink.value.size
        val chapterLink:ChapterLink? = if (index < 0 || size <= index) {
            null
        } else {
            chapLink.value[index]
        }
        return chapterLink
    }

    override fun getChapters(): ArrayList<ChapterLink> {
        // When the cache is empty, a fresh list is built and copied into the cache, and that fresh
        // list is returned. So this call and later calls return different list objects.
        if (chapLink.value.size <= 0) {
            val loadChapLinks = loadChapLinks()
            chapLink.value.addAll(loadChapLinks)
            return loadChapLinks
        }
        return chapLink.value
    }

    val tocId: String
        get() = ""

    override fun getChapterUrls(): ArrayList<String> {
        return ArrayList(0)
    }

    override fun getChapterCount(): Int {
        return curPlayIndex.get()
    }

    fun loadChapLinks():ArrayList<ChapterLink> {
        val chapLinks = ArrayList<ChapterLink>()
        Act.instance.recordError("loadChapLinks")
        // Each chapter of bookInfo becomes one ChapterLink in the same order, with "empty title"
        // used where the name is null.
        bookInfo.getChapters().forEach {
            val question = ChapterLink()
            question.setTitle(it.name ?: "empty title")
            chapLinks.add(question)
        }
        return chapLinks
    }

    override fun isChapLoaded(index: Int, encodeLink: String): Boolean {
        return true
    }

    override fun close(): Boolean {
        curPlayIndex.set(0)
        chapLink.value.clear()
        return true
    }

    override fun isChapterCached(item: ChapterLink, index: Int): Boolean {
        return true
    }


    override fun getOrderKey(index: Int, link: ChapterLink?, order: Int): String {
        return ""
    }

    fun setCurrentIndex(index:Int){
        curPlayIndex.set(index)
    }
}
