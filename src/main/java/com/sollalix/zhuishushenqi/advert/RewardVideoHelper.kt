/*
 * Loads and shows a rewarded video through the AnyThink SDK, reporting each stage to ad analytics
 * and reporting the outcome to the caller through AdCallback. loadVideoAdvert checks the user and
 * the network, then opens a progress dialog and starts a coroutine. That coroutine gets the slot
 * config through fetchAdvertiser, builds the analytics Advert with buildAdvert, and hands off to
 * loadAd. loadAd either reuses a ready ad or creates and loads a new one, whose listener reports
 * events and drives the callback. The fields rewarded, advert, extraProperties and showAdId are
 * shared across calls, so a caller should wait for onEcpmReady before calling showAd.
 */
package com.sollalix.zhuishushenqi.advert

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.text.TextUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean
import com.sollalix.zhuishushenqi.advert.topon.TopOnAdvert
import com.sollalix.zhuishushenqi.model.Advert
import com.sollalix.zhuishushenqi.model.AdvertData
import com.ixlefen.AccountManager
import com.ixlefen.AdAnalysisManager
import com.ixlefen.AdErrorReporter
import com.ixlefen.AdExtraHelper
import com.ixlefen.AdManager2
import com.ixlefen.AdvertJudge
import com.ixlefen.AnyThinkRewardVideoListener
import com.ixlefen.ApiError
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.JobFactory
import com.ixlefen.NetworkUtils4
import com.ixlefen.AdResultCallback
import com.ixlefen.StringUtil
import com.ixlefen.ToastUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardVideoHelper {
    /**
     * Reset to false at the start of every loadAd and set by either onReward or
     * onRewardedVideoAdPlayEnd; onRewardedVideoAdClosed reads it to choose between the reward and
     * no-reward callbacks.
     */
    private var rewarded = false
    private var rewardVideoAd: ATRewardVideoAd? = null
    /**
     * Nothing shown here sets this back to false, so the click event is reported at most once for
     * the lifetime of this helper.
     */
    private var isAdClicked = false
    /**
     * Exceptions thrown inside launched coroutines go to CoroutineErrorHandler, which only prints
     * them, so a failing config request does not crash the app.
     */
    private val scope: CoroutineScope = CoroutineScope(
        CoroutineDispatchers.main() + JobFactory.createJob() +
            CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    )
    /**
     * Stays null until a config fetch returns an advertiser, and reportAdEvent drops every event
     * while it is null.
     */
    private var advert: Advert? = null
    /**
     * Replaced on each config fetch; the play-start and click listeners add "ad_prince_range" to
     * it, so later events such as close also carry that label.
     */
    private var extraProperties: MutableMap<String, Any?> = mutableMapOf()
    private var loadingDialog: ProgressDialog? = null
    /**
     * An empty value means no slot id is known yet; once set, later loads skip the config request.
     */
    private var showAdId: String = ""

    fun loadVideoAdvert(
        activity: Activity,
        position: String,
        bookId: String?,
        chapterOrderNum: Int,
        callBack: AdCallback
    ) {
        // An empty user id returns without any callback, while a network failure calls onReset so
        // the caller can restore its UI.
        val userId = AccountManager.getUserId()
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.show("用户异常")
            return
        }
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.show("网络异常")
            callBack.onReset()
            return
        }
        // The dialog is created before the coroutine starts so it also covers the config request;
        // cancelling it only calls onReset and does not stop the load.
        loadingDialog = createLoadingDialog(activity, callBack)
        scope.launch {
            // The ad slot id is cached after the first successful config request
            if (showAdId.isNotEmpty()) {
                loadAd(StringUtil.nonNull(bookId), chapterOrderNum, activity, userId, showAdId, callBack)
                return@launch
            }
            val adBean = fetchAdvertiser(activity, position)
            // Only the first advertiser is used; a failed request (null bean) or an empty list
            // falls through to dismissing the dialog and calling onReset.
            val advertiser = adBean?.advertisers?.getOrNull(0)
            if (advertiser != null) {
                val localAdvert = buildAdvert(advertiser, bookId, position)
                advert = localAdvert
                extraProperties = AdAnalysisManager.createAdExtraProperty(advertiser)
                val showId = advertiser.showAdId
                if (showId != null) {
                    showAdId = showId
                    loadAd(StringUtil.nonNull(bookId), chapterOrderNum, activity, userId, showId, callBack)
                    return@launch
                }
            }
            dismissLoadingDialog()
            callBack.onReset()
        }
    }

    /**
     * Fetches and caches the config without a dialog or callback, so a later loadVideoAdvert can
     * go straight to loadAd.
     */
    fun loadAdvertConfig(activity: Activity, position: String, bookId: String?) {
        scope.launch {
            val adBean = fetchAdvertiser(activity, position)
            val advertiser = adBean?.advertisers?.getOrNull(0)
            if (advertiser != null) {
                val localAdvert = buildAdvert(advertiser, bookId, position)
                advert = localAdvert
                extraProperties = AdAnalysisManager.createAdExtraProperty(advertiser)
                val showId = advertiser.showAdId
                if (showId != null) {
                    showAdId = showId
                }
            }
        }
    }

    fun showAd(activity: Activity) {
        val rewardVideo = rewardVideoAd
        // Does nothing when there is no ad or it is not ready yet, and the caller is not told.
        if (rewardVideo != null && rewardVideo.isAdReady) {
            rewardVideo.show(activity)
        }
    }

    fun clearAdCache() {
        // Dropping both the cached ads and the reference makes the next loadAd create and load a
        // fresh ad.
        rewardVideoAd?.checkValidAdCaches()?.clear()
        rewardVideoAd = null
    }

    private fun loadAd(bookId: String, chapterOrderNum: Int, activity: Activity, userId: String, showAdId: String, callBack: AdCallback) {
        rewarded = false
        // A ready ad is reused: onEcpmReady fires at once, and no request (5) or loaded (6) event
        // is reported; ecpm falls back to 0.0 when the status or top info is missing.
        val readyAd = rewardVideoAd?.takeIf { it.isAdReady }
        if (readyAd != null) {
            dismissLoadingDialog()
            val ecpm = readyAd.checkAdStatus()?.getATTopAdInfo()?.let { it.ecpm } ?: 0.0
            callBack.onEcpmReady(ecpm)
            return
        }
        // The listener reads the rewardVideoAd field rather than a local, so if the field is
        // cleared before loading finishes, onEcpmReady gets 0.0.
        rewardVideoAd = AdExtraHelper.loadRewardVideo(activity, showAdId, userId, object : AnyThinkRewardVideoListener() {
            override fun onRewardedVideoAdLoaded() {
                dismissLoadingDialog()
                val ecpm = rewardVideoAd?.checkAdStatus()?.getATTopAdInfo()?.let { it.ecpm } ?: 0.0
                callBack.onEcpmReady(ecpm)
                // The event types passed by this listener are 5 before load, 6 on load, 1 on play
                // start, 2 on the first click, 8 on failure and 16 on close.
                reportAdEvent(bookId, chapterOrderNum, advert, 6, extraProperties)
            }

            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                extraProperties["ad_prince_range"] = AdvertJudge.findRangeLabel(adInfo?.ecpm ?: 0.0)
                val eventData = AdExtraHelper.withAdInfo(extraProperties, adInfo)
                reportAdEvent(bookId, chapterOrderNum, advert, 1, eventData)
            }

            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                rewarded = true
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                dismissLoadingDialog()
                // A missing error or code becomes 0, and the code is passed on as text, for
                // example "0".
                val code = adError?.code?.toInt() ?: 0
                val fullError = adError?.fullErrorInfo
                AdErrorReporter.report("看激励视频任务无法完成sdk报错", showAdId, code.toString(), fullError)
                val eventData = AdAnalysisManager.putErrorInfo(extraProperties, code.toString(), fullError)
                reportAdEvent(bookId, chapterOrderNum, advert, 8, eventData)
                // The error code given to the caller is -1 for every SDK failure; a null
                // description is passed through StringUtil.nonNull.
                callBack.onFail(-1, StringUtil.nonNull(adError?.desc), null)
            }

            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                if (!isAdClicked) {
                    extraProperties["ad_prince_range"] = AdvertJudge.findRangeLabel(adInfo?.ecpm ?: 0.0)
                    val eventData = AdExtraHelper.withAdInfo(extraProperties, adInfo)
                    reportAdEvent(bookId, chapterOrderNum, advert, 2, eventData)
                }
                isAdClicked = true
            }

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                reportAdEvent(bookId, chapterOrderNum, advert, 16, extraProperties)
                // Either the reward callback or the play-end callback on its own is enough; on
                // success, onReceiveReward is called before onPlayComplete.
                if (rewarded) {
                    callBack.onReceiveReward()
                    callBack.onPlayComplete()
                } else {
                    callBack.onClosedWithoutReward()
                }
            }

            override fun onReward(adInfo: ATAdInfo?) {
                rewarded = true
            }
        })
        // Reported after the listener is registered and before load(), so the request event comes
        // before any loaded or failed event from this attempt.
        reportAdEvent(bookId, chapterOrderNum, advert, 5, extraProperties)
        rewardVideoAd?.load()
    }

    private fun dismissLoadingDialog() {
        // Exceptions from dismiss are printed and swallowed so they cannot break the ad callback
        // that triggered the dismiss.
        try {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createLoadingDialog(activity: Activity, callback: AdCallback): ProgressDialog {
        return ProgressDialog(activity).apply {
            isIndeterminate = true
            // The back key can cancel the dialog (calling onReset through CancelListener), but
            // touching outside it cannot.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setMessage("视频加载中...")
            setOnCancelListener(CancelListener(callback))
            if (!isShowing) {
                show()
            }
        }
    }

    private fun buildAdvert(advertiser: AdListBean.DataBean.AdvertsBean.Advertiser, bookId: String?, position: String): Advert {
        // The advertiser type is used both as the data's adType and as the ad source; a null
        // showAdId becomes the text "null" through toString.
        val value = advertiser.advertiserType.toInt()
        val advertData = AdvertData().apply {
            adType = value
            `set_id`(advertiser.showAdId.toString())
        }
        return TopOnAdvert().apply {
            setAdSource(value)
            setPosition(position)
            setAdvertShowId(advertiser.showAdId.toString())
            setBookId(StringUtil.nonNull(bookId))
            setData(advertData)
        }
    }

    suspend fun fetchAdvertiser(activity: Activity?, position: String?): AdListBean.DataBean.AdvertsBean? =
        suspendCoroutine { continuation ->
            AdManager2.getInstance(activity).requestAd(AdvertCallback(continuation), position)
        }

    fun reportAdEvent(bookId: String?, chapterOrderNum: Int, vh: Advert?, eventType: Int, map: Map<String, Any?>?) {
        if (vh == null) {
            return
        }
        AdAnalysisManager.dispatchAdEvent(StringUtil.nonNull(bookId), chapterOrderNum, vh, eventType, map)
    }

    private class CancelListener(private val callback: AdCallback) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            callback.onReset()
        }
    }

    /**
     * Each request must call exactly one of these methods once, because resuming a
     * suspendCoroutine continuation a second time throws IllegalStateException.
     */
    private class AdvertCallback(private val continuation: Continuation<AdListBean.DataBean.AdvertsBean?>) : AdResultCallback<AdListBean.DataBean.AdvertsBean> {
        override fun onSuccess(bean: AdListBean.DataBean.AdvertsBean?, message: String?) {
            continuation.resume(bean)
        }

        override fun onFailure(error: ApiError?, message: String?) {
            continuation.resume(null)
        }
    }

    /**
     * Registered under CoroutineExceptionHandler.Key so the coroutine machinery finds it in the
     * scope's context.
     */
    private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * onFail, onReset and onClosedWithoutReward mark the end of an attempt with no reward;
     * onEcpmReady means the ad can now be passed to showAd.
     */
    interface AdCallback {
        fun onEcpmReady(ecpm: Double)
        fun onPlayComplete()
        fun onClosedWithoutReward()
        fun onReceiveReward()
        fun onFail(errorCode: Int, message: String?, extra: String?)
        fun onReset()
    }
}
