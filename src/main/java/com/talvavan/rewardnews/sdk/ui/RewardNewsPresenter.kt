/*
 * Loads a batch of native ads for a news or listen feed through TopOnAdLoader, wraps each one as a
 * TopOnAdItem whose layout type depends on its position, and passes them to the attached view.
 * loadData decides whether a request may start. loadAdList picks the slot and starts the loader,
 * the listener fills mCache, and handleAdResult gives the view a copy and then clears the cache.
 * mReqNum and mLoadCount are shared by all these steps. View calls are skipped while no view is
 * attached, so attachView should come before loadData.
 */
package com.talvavan.rewardnews.sdk.ui

import android.content.Context
import com.anythink.nativead.api.NativeAd
import com.ixlefen.AdConfig
import com.ixlefen.logReward
import com.talvavan.rewardnews.sdk.ad.TopOnAdLoader
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager

class RewardNewsPresenter : RewardNewsContract.Presenter {

    private var mView: RewardNewsContract.View? = null
    private val mAdLoader: TopOnAdLoader by lazy { TopOnAdLoader() }
    private val mCache: MutableList<RNRecyclerItem> by lazy { mutableListOf() }

    /**
     * Number of requests in flight: each accepted loadData sets it to 1, and it is lowered once by
     * handleAdResult, or by loadAdList when there is no slot.
     */
    private var mReqNum = 0
    /**
     * Counts accepted loadData calls, refreshes included; the load-more layout pattern only
     * changes when this equals 2.
     */
    private var mLoadCount = 0

    override fun attachView(view: RewardNewsContract.View) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }

    override fun loadData(context: Context, isLoadMore: Boolean) {
        logReward("[请求广告][$mReqNum][isLoadMore=$isLoadMore][loadCount=$mLoadCount]")
        // A load-more is dropped while a request is pending; a refresh is never blocked and resets
        // the count to 1.
        if (isLoadMore && mReqNum > 0) {
            return
        }
        mLoadCount++
        mReqNum = 1
        loadAdList(context, isLoadMore)
    }

    private fun createNativeAdLoadCallback(adType: String, isLoadMore: Boolean) =
        object : TopOnAdLoader.LoadListener {

            override fun onNativeAdLoad(ads: List<NativeAd>) {
                // Example: on the second accepted load, a load-more batch gives indices 0 and 3
                // type 102, and index 4 gets type 103 when it has three or more image URLs. On
                // other load-mores, indices 2 and 3 get 102 and the rest get 101.
                if (isLoadMore) {
                    ads.forEachIndexed { index, ad ->
                        val viewType = if (mLoadCount == 2) {
                            when (index) {
                                0, 3 -> 102
                                4 -> if ((ad.adMaterial?.imageUrlList?.size
                                        ?: 0) >= 3
                                ) 103 else 101
                                else -> 101
                            }
                        } else {
                            when (index) {
                                2, 3 -> 102
                                4 -> 101
                                else -> 101
                            }
                        }
                        val item = TopOnAdItem(ad, viewType, adType)
                        mCache.add(item)
                    }
                    handleAdResult(isLoadMore)
                } else {
                    // A failure while wrapping is swallowed, so handleAdResult still runs and
                    // shows the items added before the failure.
                    try {
                        ads.forEachIndexed { index, ad ->
                            val viewType = when (index) {
                                1, 2, 4 -> 102
                                else -> 101
                            }
                            val item = TopOnAdItem(ad, viewType, adType)
                            mCache.add(item)
                        }
                    } catch (ignore: Exception) {
                    }
                    handleAdResult(isLoadMore)
                }
            }

            override fun onNativeAdError(code: Int, msg: String) {
                handleAdResult(isLoadMore)
            }
        }

    private fun handleAdResult(isLoadMore: Boolean) {
        mReqNum--
        if (mCache.isNotEmpty()) {
            // toMutableList gives the view a new list, so clearing mCache on the next line does
            // not empty it.
            mView?.showAds(mCache.toMutableList(), isLoadMore)
            mCache.clear()
            if (mReqNum == 0) {
                mView?.showLoadMoreViewState(2)
            }
        } else {
            // When nothing loaded, a load-more gets state 1 and a refresh reports "No News".
            if (isLoadMore) {
                mView?.showLoadMoreViewState(1)
            } else {
                if (mReqNum == 0) {
                    mView?.showLoadMoreViewState(2)
                }
                mView?.showErrorMsg("No News")
            }
        }
    }

    private fun loadAdList(context: Context, isLoadMore: Boolean) {
        try {
            mCache.clear()
            val initParams = AdClickTaskManager.adInitParams
            val pageOptions = AdClickTaskManager.pageOptions
            val console = pageOptions.pageType == "listen"
            var slot: AdConfig.AdSlot? = if (console) initParams.listenAdSlot() else initParams.newsAdSlot()
            // A slot with a null or empty adId counts as no slot.
            if (slot != null && slot.adId.isNullOrEmpty()) {
                slot = null
            }
            val hasAd = slot != null
            slot?.also {
                mAdLoader.setRetryCount(it.retryCount)
                mAdLoader.setAdId(it.adId)
            }
            var adType = ""
            if (hasAd) {
                adType = if (console) {
                    "1553"
                } else {
                    "1554"
                }
                mAdLoader.loadAds(context, createNativeAdLoadCallback(adType, isLoadMore))
            } else {
                // Without a slot no callback will arrive, so the pending count is lowered here
                // instead.
                mReqNum--
            }
            logReward("[加载广告][$hasAd:$isLoadMore]")
            if (!hasAd && isLoadMore) {
                mView?.showLoadMoreViewState(1)
            }
        } catch (ignore: Exception) {
        }
    }
}
