package com.android.zhuishushenqi.module.audio.chapter

import android.text.TextUtils
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.util.appContext
import com.android.zhuishushenqi.module.audio.chapter.util.isLoggedIn
import com.android.zhuishushenqi.module.audio.chapter.util.postToMainThread
import com.sollalix.zhuishushenqi.api.ApiService
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean
import com.sollalix.zhuishushenqi.model.BatchPayResponse
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot
import com.sollalix.zhuishushenqi.model.Toc
import com.ixlefen.BookDataParams
import com.ixlefen.ApiClientFactory
import com.ixlefen.BuyRecord
import com.ixlefen.EventParams
import com.ixlefen.FeatureSwitch
import com.ixlefen.PurchaseApi
import com.ixlefen.StorageUtils
import com.ixlefen.ToastUtil
import com.ixlefen.Analytics
import com.zhuishushenqi.R
import kotlin.contracts.ExperimentalContracts

/**
 * Chapter key loader.  Loads chapter keys from various sources into the book cache.
 */
@ExperimentalContracts
class ChapKeyLdr(
    private val provider: BookDataParams,
    private val cache: TBookCache,
    private val api: PurchaseApi = ApiClientFactory
        .getRetrofit(ApiService.getPurchaseBaseUrl(), true)
        .create(PurchaseApi::class.java)
) {

    /**
     * Load advertisement purchased keys for the current book at index `order`.
     * @param: order - chapter order sent with the request
     * @param: type - type of unlock; "video" additionally shows the unlock tip
     * @param: showError    If true, send final error analytics upon failure.
     * @return: on success returns 0. On failure returns -1.
     */
    suspend fun loadAdvertKey(order: Int, type: String, showError: Boolean = false): Int {
        val bookId = provider.bookId
        var response: AdvertBuyKeyBean? = null
        try {
            response = api.purchaseAdvertKey(bookId, order.toString(),type)
        } catch (e: Exception) {
            Act.instance.recordError("advert key e: ${e.message}")
        }

        if (response == null || !response.isOk || response.data.isNullOrEmpty()) {
            if (showError) {
                val event = EventParams.create()
                event.put("business_error_source", "")
                event.put("book_id", bookId)
                event.put("chapter_order_num", order)
                event.put("business_error_reason", response?.msg)
                Analytics.logEvent("ZSSQBusinessError", event)
            }
            return -1
        }

        for (chap in response.data) {
            val key = chap?.key
            if (chap == null || key == null) {
                continue
            }
            cache.cacheChapKey(chap.order, key)
        }

        Act.instance.recordError("load advert key ok: $response")

        if (TextUtils.equals("video", type)){
            StorageUtils.saveFavoriteMap(bookId, cache.chapKeyMap)
            postToMainThread { 
                val format = appContext.resources.getString(R.string.videoad_unlock_chapter_tips)
                val msg = String.format(format, response.data.size)
                ToastUtil.show(msg)
            }
        }else{
            StorageUtils.saveBookmarkMap(bookId, cache.chapKeyMap)
        }
        return 0
    }

    /**
     * Download all bought chapter keys for the selected bookId.
     */
    suspend fun loadBoughtKeys() {
        val loggedIn = isLoggedIn
        var boughtKeys: ChapterKeysRoot? = null
        if (loggedIn) {
            try {
                boughtKeys = if (provider.isPrimary) {
                    api.purchaseVIPBoughtKey(provider.bookId)
                } else {
                    api.purchaseBoughtKey(provider.bookId)
                }
            } catch (e: Exception) {
            }
        }
        Act.instance.recordError("load bought advert key response: $boughtKeys")
        if (boughtKeys == null || !boughtKeys.isOk || boughtKeys.keys.isNullOrEmpty()) {
            return
        }
        Act.instance.recordError("load bought advert key ok: ${boughtKeys.keyLength}")
        for (key in boughtKeys.keys) {
            if (key == null || key.key == null) continue
            cache.cacheChapKey(key.order, key.key.intern())
        }
    }

    /**
     * Load a chapter key for `bookId` at `order` with payType `payWay`.
     * @param: payWay - payment type for load key.  Only 5, 6 and 7 send a request.
     * @param: order   - index to load here.
     * @param: tocId - sent with the purchase request.
     */
    suspend fun loadChapKey(payWay: Int, order: Int, tocId: String) {
        val bookId = provider.bookId
        val index = cache.getChapOrder(order)
        var response: BatchPayResponse? = null
        try {
            response = when (payWay) {
                5 -> 
                    api.purchaseVipKey(bookId, index.toString(), tocId, cache.curTocId)
                6 -> 
                    api.purchaseNewUserKey(bookId, index.toString(), tocId, cache.curTocId)
                7 -> 
                    api.purchaseActKey(bookId, index.toString(), tocId, cache.curTocId)
                else -> null
            }
        } catch (ignored: Exception) {
        }

        if (response == null || !response.isOk || response.chapters.isNullOrEmpty()) {
            Act.instance.recordError("bought key null")
            return
        }
        for (chapter in response.chapters) {
            if (chapter == null || chapter.key == null ) continue
            cache.cacheChapKey(chapter.order, chapter.key.intern())
        }
        cache.loadCachedKeys()
    }

    /**
     * Load the free chapter keys unless they are already stored.
     * @param toc - Table of contents of the current book.
     */
    suspend fun loadFreeKey(toc: Toc) {
        val bookId = provider.bookId
        val chapterIndexMap = StorageUtils.loadChapterIndexMap(bookId)
        if (chapterIndexMap != null && !chapterIndexMap.isEmpty()) {
            // These keys already exist.  No need to download them.
            Act.instance.recordError("free key loaded")
            return
        }
        val freeCount = toc.chapters
                ?.filter { !it.isVip }
                ?.size ?: 0
        if (freeCount == 0) {
            Act.instance.recordError("free key number 0")
            return
        }
        // fail: response null
        // success: response.isOk=true && response.chapters not empty
        var response: BatchPayResponse? = null
        try {
            response = api.purchaseFreeKey(bookId, "0", freeCount.toString())
        } catch (ignored: Exception) {
        }

        if (response == null || !response.isOk || response.chapters.isNullOrEmpty()) {
            Act.instance.recordError("free key load fail")
            return
        }
        for (chapter in response.chapters) {
            if (chapter != null && chapter.key != null) {
                cache.cacheChapKey(chapter.order, chapter.key.intern())
            }
        }
        cache.loadCachedKeys()
    }

    /**
     * Applies a batch of bought keys to the cache and stores the key map, if the record
     * belongs to the current book.
     * @param record - purchase record with the book id and the bought chapters.
     */
    fun applyBatchKeys(record: BuyRecord?) {
        val bookId = provider.bookId

        // Check that the record matches our current book!
        if (record == null || bookId != record.bookId) {
            return
        }

        for (chapter in record.chapters ?: listOf()) {
            if (chapter.key == null) continue
            cache.cacheChapKey(chapter.order, chapter.key.intern())
        }
        // Store the key map in the place matching the book's source.
        if (provider.isPrimary) {
            StorageUtils.savePrimaryMap(bookId, cache.chapKeyMap)
            return
        }
        if (provider.isLoadHistory()) {
            StorageUtils.saveHistoryMap(bookId, cache.chapKeyMap)
            return
        }
        StorageUtils.saveReadRecordMap(bookId, cache.chapKeyMap)
        if (FeatureSwitch.isAdvertBuyChapter(bookId)) {
            FeatureSwitch.setAdvertBuyChapter(bookId, false)
        }
    }
}
