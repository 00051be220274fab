/*
 * Works out a book's table of contents (Toc) for audio playback and records the chosen toc in a
 * shared TBookCache. provideToc and forceReload first look for a toc saved on disk and otherwise
 * call fetchSummary. fetchSummary asks for the book's list of toc sources and picks one through
 * applySummarySource or applyTocSummary. It then hands over to fetchToc, which prefers the disk
 * copy again and otherwise downloads the chapters, saving a non-empty result. applyToc copies the
 * result into the cache, whose chapIndex is set to 9 for the "zhuishuvip" source and to 5 for the
 * mixed toc.
 */
package com.android.zhuishushenqi.module.audio.chapter

import android.text.TextUtils
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.sollalix.zhuishushenqi.api.ApiService
import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager
import com.sollalix.zhuishushenqi.model.MixTocRoot
import com.sollalix.zhuishushenqi.model.Toc
import com.sollalix.zhuishushenqi.model.TocSummary
import com.ixlefen.AdStateHolder
import com.ixlefen.ApiClientFactory
import com.ixlefen.BookDataParams
import com.ixlefen.DistributeApi
import com.ixlefen.DistributeChapterManager
import com.ixlefen.NumberFormatUtil
import com.ixlefen.PrefsHelper
import com.ixlefen.StorageUtils
import com.ixlefen.TocApi
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
class ChapTocPdr(private val pdr: BookDataParams, private val cache: TBookCache) {

    /**
     * Does work only while the cache holds no current toc, so a second call after success returns
     * null rather than the cached toc.
     */
    suspend fun provideToc(
        bookId: String = pdr.bookId,
        tocId: String = pdr.tocId,
        isMix: Boolean = pdr.isMix,
        isVip: Boolean = pdr.isVip
    ): Toc? {
        if (cache.getCurToc() == null) {
            var localToc: Toc? = null
            // Saved tocs are looked up by toc id, so an empty id goes straight to the network
            // path.
            if (!TextUtils.isEmpty(tocId)) {
                localToc = loadLocalToc(bookId, tocId)
            }
            if (localToc == null) {
                localToc = fetchSummary(bookId, tocId, isMix, isVip, cache)
            }
            if (localToc != null) {
                applyToc(localToc)
            }
            return localToc
        }
        return null
    }

    suspend fun fetchSummary(
        bookId: String,
        tocId: String,
        isMix: Boolean,
        isVip: Boolean,
        cache: TBookCache,
        tocApi: TocApi = ApiClientFactory.getRetrofit(
            ApiService.getApiHost(),
            true
        ).create(TocApi::class.java),
        distributeApi: DistributeApi = ApiClientFactory.getRetrofit(
            DistributeBookRelativeHostManager.getHost(),
            true
        ).create(DistributeApi::class.java)
    ): Toc? {
        var tocList: List<TocSummary>? = null
        val dbBook = BookReadRecordHelper.getInstance().getOnShelf(bookId)
        try {
            // Mix or vip books read the summary from TocApi, and the "support_city" preference,
            // false by default, chooses between the C and A endpoints.
            tocList = if (isMix || isVip) {
                val supportCity = PrefsHelper.getBoolean("support_city", false)
                if (!supportCity) {
                    tocApi.getCTocSummary(bookId)
                } else {
                    tocApi.getATocSummary(bookId)
                }
            } else {
                distributeApi.getAToc(bookId)
            }
        } catch (e: Exception) {
            // Fall back to whatever toc is already cached
            if (dbBook != null && !NumberFormatUtil.isBlank(tocId)) {
                // On failure a shelved book with a toc id keeps its chapIndex, except that -1
                // becomes 10. The call then answers with whatever toc the cache already holds.
                cache.chapIndex = if (cache.chapIndex == -1) 10 else cache.chapIndex
            }
            Act.instance.recordError("load toc summary exception: ${e.localizedMessage}")
            return cache.getCurToc()
        }

        if (tocList.isNullOrEmpty()) {
            Act.instance.recordError("load toc summary empty")
            return cache.getCurToc()
        }

        // Only a book on the shelf gets its stored read record updated when a vip source is
        // picked.
        if (dbBook == null) {
            applySummarySource(cache, tocList)
        } else applyTocSummary(cache, tocId, tocList, dbBook)
        // The arguments are positional, so the mixed flag comes from chapIndex == 5, and the
        // caller's isMix and isVip land in fetchToc's isVip and isFree.
        return fetchToc(bookId, cache.curTocId, cache.chapIndex == 5, isMix, isVip)
    }

    fun applySummarySource(cache: TBookCache, tocList: List<TocSummary>) {
        // The first summary whose source is "zhuishuvip" wins, and the later ones are ignored.
        val vipDB = tocList.firstOrNull { "zhuishuvip" == it.source }
        if (vipDB != null) {
            AdStateHolder.getInstance().currentIndex = 9
            cache.curTocId = vipDB._id
            cache.chapIndex = 9
            return
        }

        // Without a vip source the book falls back to the mixed toc under the fixed id
        // "MIX_TOC_ID".
        cache.chapIndex = 5
        cache.curTocId = "MIX_TOC_ID"
    }

    fun applyTocSummary(
        cache: TBookCache,
        tocId: String,
        tocList: List<TocSummary>,
        dbBook: BookReadRecord
    ) {
        // The toc id the caller already uses is kept if the summary still lists it.
        val localToc = tocList.firstOrNull { it._id == tocId }
        if (localToc != null) {
            cache.curTocId = localToc._id
            if ("zhuishuvip" == localToc.source) {
                saveVipReadRecord(localToc._id, dbBook)
                cache.chapIndex = 9
            } else {
                // For other sources an existing chapIndex is left alone, and only -1 becomes 10.
                cache.chapIndex = if (cache.chapIndex == -1) 10 else cache.chapIndex
            }
        } else {
            // The requested toc is gone, so the choice is the same as applySummarySource, but the
            // vip choice is also saved to the read record.
            val vipDB = tocList.firstOrNull { "zhuishuvip" == it.source }
            if (vipDB != null) {
                saveVipReadRecord(vipDB._id, dbBook)
                cache.chapIndex = 9
                cache.curTocId = vipDB._id
            } else {
                cache.chapIndex = 5
                cache.curTocId = "MIX_TOC_ID"
            }
        }
    }

    suspend fun fetchToc(
        bookId: String,
        tocId: String,
        isMix: Boolean,
        isVip: Boolean,
        isFree: Boolean,
        tocApi: TocApi = ApiClientFactory.getRetrofit(
            ApiService.getApiHost(),
            true
        ).create(TocApi::class.java),
        distributeApi: DistributeApi = ApiClientFactory.getRetrofit(
            DistributeBookRelativeHostManager.getHost(),
            true
        ).create(DistributeApi::class.java)
    ): Toc? {
        // A toc saved on disk skips the network entirely, and applyToc is run only on this path,
        // not after a download.
        val exist = loadLocalToc(bookId, tocId)
        if (exist != null) {
            Act.instance.recordError("fetchToc: tocId: $tocId  local exist")
            applyToc(exist)
            return exist
        }

        Act.instance.recordError("fetchToc:  tocId: $tocId  isMix: $isMix  $isVip  $isFree")

        // Mixed tocs are requested by book id, the others by toc id
        val id = if (isMix) bookId else tocId

        var chapters: Toc? = null
        try {
            chapters = if (isMix) {
                // For mixed tocs, vip or free selects the A or C endpoint by preference, and
                // otherwise the B endpoint is used.
                val body: MixTocRoot? = if (isVip || isFree) {
                    val supportCity = PrefsHelper.getBoolean("support_city", false)
                    if (supportCity) {
                        tocApi.getMixAToc(id)
                    } else {
                        tocApi.getMixCToc(id)
                    }
                } else {
                    tocApi.getMixBToc(id)
                }
                // The mixed endpoints wrap the toc, so a null body gives a null result.
                body?.mixToc
            } else {
                if (isVip || isFree) {
                    val supportCity = PrefsHelper.getBoolean("support_city", false)
                    if (supportCity) {
                        tocApi.getAToc(id)
                    } else {
                        tocApi.getCToc(id)
                    }
                } else {
                    distributeApi.getBToc(bookId, id)
                }
            }
        } catch (e: Exception) {
            // The error is logged and chapters stays null, so the method returns null.
            Act.instance.recordError("load toc exception: ${e.localizedMessage}")
        }
        Act.instance.recordError("fetchToc:  ${chapters?.chapters?.size}")
        if (chapters != null) {
            // An empty chapter list is still returned, but it is neither saved nor are its hosts
            // registered.
            if (chapters.chapters.isNullOrEmpty()) {
                Act.instance.recordError("load toc empty")
            } else {
                // The toc is stored under the same "newtoc" key that loadLocalToc reads, keyed by
                // tocId. A mixed toc therefore lands under "MIX_TOC_ID".
                StorageUtils.saveChapterToc(bookId, tocId, "newtoc", chapters)
                DistributeChapterManager.getInstance().saveChapterHosts(chapters)
            }
        }

        return chapters
    }

    fun applyToc(toc: Toc) {
        cache.toc = toc
        cache.curKey = toc.host
        cache.links = toc.chapters
        // A toc without an id leaves an empty string in the cache rather than null.
        cache.curTocId = toc._id ?: ""
        cache.sourceId = toc.enSource
        // A toc whose host is "zhuishuvip" forces chapIndex to 9 whatever path chose it.
        if (9 != cache.chapIndex && "zhuishuvip" == toc.host) {
            cache.chapIndex = 9
        }
    }

    /**
     * Repeats provideToc's steps without the empty-cache check. It returns true only when the
     * resolved toc has at least one chapter, and false when nothing was found or the list is
     * empty.
     */
    suspend fun forceReload(
        cache: TBookCache,
        bookId: String,
        tocId: String,
        isMix: Boolean,
        isVip: Boolean
    ): Boolean {
        var localToc: Toc? = null
        if (!TextUtils.isEmpty(tocId)) {
            localToc = loadLocalToc(bookId, tocId)
        }
        if (localToc == null) {
            localToc = fetchSummary(bookId, tocId, isMix, isVip, cache)
        }
        if (localToc != null) {
            applyToc(localToc)
        }
        return !localToc?.chapters.isNullOrEmpty()
    }

    fun loadLocalToc(bookId: String, tocId: String): Toc? {
        // Each toc loaded from disk also has its chapter hosts registered before it is returned.
        val toc = StorageUtils.loadChapterObject(bookId, tocId, "newtoc") as Toc?
        if (toc != null) {
            DistributeChapterManager.getInstance().saveChapterHosts(toc)
        }
        return toc
    }

    fun saveVipReadRecord(tocId: String?, dbBook: BookReadRecord) {
        // Sets have_cp to 1, readMode to 9 and the toc id on the shelf record, then saves it.
        dbBook.have_cp = 1
        dbBook.tocId = tocId
        dbBook.readMode = 9
        BookReadRecordHelper.getInstance().save(dbBook)
    }

}
