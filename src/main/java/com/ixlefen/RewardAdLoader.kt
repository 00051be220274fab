/*
 * Builds a fixed request Bundle for a reward ad scene at construction. Each showRewardAd call then
 * asks a NewsAdManager, created on first use and reused after, to load with that Bundle, and the
 * result becomes a reward callback or an error toast.
 */
package com.ixlefen

import android.app.Activity
import android.os.Bundle

class RewardAdLoader(sceneId: String, adType: String?) {
    private val params = Bundle()
    private var loader: NewsAdManager? = null

    fun showRewardAd(activity: Activity, listener: RewardResultListener?) {
        if (loader == null) {
            loader = NewsAdManager()
        }
        loader?.loadAd(activity, params, RewardAdListener(listener))
    }

    interface RewardResultListener {
        fun onRewardResult(reward: Long)
    }

    class RewardAdListener(private val listener: RewardResultListener?) : RewardedAd.RewardedAdListener {
        override fun onAdClosed() {}

        override fun onAdFailed(errorCode: Int, msg: String) {
            ToastUtil.showToast("加载资讯失败, 错误码" + errorCode + "," + msg)
        }

        override fun onAdLoaded(reward: Long) {
            listener?.onRewardResult(reward)
        }

        override fun onRewardEarned(rewardType: Long) {}
    }

    /**
     * Runs after params is initialised, since the property is declared above. The second dark_mode
     * put replaces the first, so the stored value follows the night theme setting.
     */
    init {
        params.putString("book_id", "")
        params.putInt("chapter_order_num", 0)
        params.putInt("gender", 1)
        params.putInt("active_call", 0)
        params.putInt("dark_mode", 0)
        params.putInt("no_ad_time", 0)
        params.putString("scene_id", sceneId)
        params.putString("ad_type", DensityUtils3.formatAdType(adType))
        // Offsets the background mode by one, e.g. mode 0 is sent as 1.
        params.putInt("bg_type", FeatureSwitch.getBackgroundMode() + 1)
        params.putInt("dark_mode", if (FeatureSwitch.isCustomerNightTheme()) 1 else 0)
        params.putString("scene_name", "福利社")
    }
}
