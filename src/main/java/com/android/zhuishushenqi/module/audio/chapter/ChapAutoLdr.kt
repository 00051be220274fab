/*
 * Buys and loads audio-book chapters automatically for a logged-in user, within a spending limit
 * taken from stored corn and voucher balances. autoPurchase walks the requested chapter indexes in
 * order. For each affordable one it calls autoPurchaseKey to get and cache a chapter key through
 * the purchase API, then purchaseChapter to hand the chapter to the body loader. The shared
 * TBookCache supplies links, prices, keys and loaded bodies. An optional ChapLatch tracks the
 * first chapter's load, which autoPurchase waits on before reloading cached keys and returning.
 */
package com.android.zhuishushenqi.module.audio.chapter

import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.util.isLoggedIn
import com.android.zhuishushenqi.module.audio.chapter.util.urlEncode
import com.sollalix.zhuishushenqi.api.ApiService
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult
import com.ixlefen.ApiClientFactory
import com.ixlefen.ApiResult
import com.ixlefen.BookDataParams
import com.ixlefen.ChapterSource
import com.ixlefen.PrefsHelper
import com.ixlefen.PurchaseApi
import com.ixlefen.PurchaseErrorHandler
import com.ixlefen.ReaderBuyUtils
import com.ixlefen.ToastUtil
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
class ChapAutoLdr(
    private val pdr: BookDataParams,
    val cache: TBookCache,
    private val bodyLdr: ChapBodyLdr,
    // 默认使用购买服务器根地址创建接口
    private val api: PurchaseApi = ApiClientFactory.getRetrofit(ApiService.getPurchaseBaseUrl(), true)
        .create(PurchaseApi::class.java)
) : ChapterSource {

    // 自动购买链
    suspend fun autoPurchase(latch: ChapLatch?, chapters: IntArray): ApiResult {
        // 1) 检查登录和输入
        if (!isLoggedIn || chapters.isEmpty())
            // If the user is not logged in or the array is empty, an error result returns with no
            // network call; the login failure wins the message.
            return ReaderBuyUtils.createErrorResult(msg = if (!isLoggedIn) "unLogin" else "index is empty")

        // 2) 获取第一个章节
        val curIdx = chapters[0]
        val curChapterLink: ChapterLink? = cache.getChapter(curIdx)
        // A missing first chapter yields an empty link, which is still encoded and used for the
        // latch and for the final body lookup.
        val nextCid = curChapterLink?.link ?: ""
        latch?.startLoading((nextCid).urlEncode())

        // 3) 余额上限：玉米 + 代金券
        val limit = PrefsHelper.getInt("user_corn_balance", 0) +
                PrefsHelper.getInt("user_voucher_balance", 0)
        // cost is a running sum over every index, including skipped ones: with limit 10 and prices
        // 4, 5, 3, the sums 4 and 9 pass and 12 is skipped.
        var cost = 0
        var processedCount = 0

        // 4) 逐章处理，累计花费不超过余额时购买
        chapters.forEach { index ->
            cost += cache.getChapCurrency(index)
            if (cost <= limit) {
                try {
                    autoPurchaseKey(index)
                    purchaseChapter(index, chapters.get(0) == index, bodyLdr, latch)
                } catch (e: Exception) {
                }
                // Counts each in-budget attempt, even one whose purchase threw.
                processedCount++
            }
        }

        // 5) 如果第一趟无章节：fetch + purchase 第一个
        if (processedCount == 0) {
            // When nothing fit the budget, the first chapter still gets one attempt regardless of
            // the limit.
            val idx = chapters.get(0)
            try {
                autoPurchaseKey(idx)
                purchaseChapter(idx, (chapters.get(0) == idx), bodyLdr, latch)
            } catch (e: Exception) {
            }
        }

        // Waits on the latch for the active chapter; the key reload then picks up keys cached
        // during this run.
        latch?.awaitSafely()
        cache.loadCachedKeys()
        // Code 0 with the first chapter's link and its body from chapMap, keyed by the encoded
        // link; the body may be absent.
        return ApiResult(0, curChapterLink, cache.chapMap[(nextCid).urlEncode()])
    }

    // 内部辅助函数：单章购买与记录
    private fun purchaseChapter(
        index: Int,
        isActiveChap: Boolean,
        chapBodyLoader: ChapBodyLdr,
        lathex: ChapLatch?
    ): Boolean {
        val chapter = cache.getChapter(index) ?: return false
        val cid = (chapter.link).urlEncode()
        if (cache.isChapLoaded(index, cid)) {
            Act.instance.recordError("autoPurchaseChap:  $index  local exist")
            // The body is already local, so the latch entry for this cid is cancelled instead of
            // waiting on a load that is not started.
            lathex?.cancel(cid)
            return true
        }
        Act.instance.recordError("autoPurchaseChap:  $index")
        // Only the active (first) chapter passes the latch to the loader, so only its load is
        // awaited.
        val useLatchInBody = if (isActiveChap) lathex else null
        if (cache.hasChapters()) {
            chapBodyLoader.loadChapterWithRetries(cid, chapter, useLatchInBody)
        } else chapBodyLoader.loadChapter(cid, chapter, useLatchInBody)

        return true
    }

    // 购买章节密钥
    suspend fun autoPurchaseKey(index: Int) {
        var chapOrder = cache.getChapter(index)?.order ?: -1
        // Keys are cached by chapter order; an unknown chapter is checked as order -1.
        if (cache.chapKeyMap.containsKey(chapOrder)) {
            Act.instance.recordError("autoPurchaseKey: " + "local exist")
            return
        }
        // On the second read a missing chapter falls back to order 1.
        chapOrder = cache.getChapter(index)?.order ?: 1
        var r: PurchaseChapterResult? = null
        try {
            r = api.purchaseChapKey(this.pdr.bookId, chapOrder!!)
        } catch (e: Exception) {
            Act.instance.recordError("autoPurchaseKey e: " + e.localizedMessage)
        }
        Act.instance.recordError("autoPurchaseKey: " + r)
        // A network exception leaves r null; null or not-ok results cache no key and leave
        // balances unchanged.
        if (r == null || !r.isOk()) {
            // 使用统一错误处理
            PurchaseErrorHandler.handle(r)
            if ("COPYRIGHT_EXPIRED" == r?.code) {
                // 版权到期，显示提示
                ToastUtil.show(r?.msg)
            }
            return
        }
        cache.cacheChapKey(r.order, r.key)
        // Local balances drop by the amounts the server reports, e.g. corn 50 minus useCurrency 8
        // stores 42, which lowers the next run's limit.
        if (r.useCurrency > 0) {
            // 玉米余额扣减
            var corn: Int = PrefsHelper.getInt("user_corn_balance", 0)
            corn -= r.useCurrency
            PrefsHelper.putInt("user_corn_balance", corn)
        }
        if (r.useVoucher > 0) {
            // 代金券余额扣减
            var voucher: Int = PrefsHelper.getInt("user_voucher_balance", 0)
            voucher -= r.useVoucher
            PrefsHelper.putInt("user_voucher_balance", voucher)
        }
    }
}
