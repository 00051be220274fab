/*
 * Decides whether a reward video is offered and how much listen time it grants. refreshConfig
 * fetches the probability config and the ad switch in the background and writes rangeItems,
 * rewardPercent and deviceEndListenBiddingWin; until those callbacks arrive, the defaults stay in
 * force. The reward ecpm is kept in shared preferences: saveRewardEcpm writes it, and
 * isRewardDisabled and isRewardEnough read it. isRewardEnough also refreshes listenTime from the
 * ecpm ranges as a side effect.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.adcenter.bean.AdProbabilityConfigBean
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean
import com.sollalix.zhuishushenqi.util.UmengReaderConfig

/**
 * 类描述：广告判断
 */
object AdvertJudge {

    private val adRequester = AdRepository(GlobalConfig.getInstance().context)

    /**
     * Starts at the remote free-time value and is rewritten by updateListenTime on every
     * isRewardEnough call; only this object can set it.
     */
    var listenTime = UmengReaderConfig.instance.getRewardNoAdFreeTime().toLong()
        private set

    var rangeItems = listOf<AdProbabilityConfigBean.ListenBookAdvertConfig.RangeItemBean>()
    /**
     * Percentage applied to the stored reward ecpm; 100 leaves the ecpm unchanged until the config
     * supplies a value.
     */
    var rewardPercent = 100L

    // 设备 id 的末位是否在 deviceEndListenBiddingWin 配置中
    @JvmStatic
    var deviceEndListenBiddingWin = false

    /**
     * 初始化广告配置
     */
    @JvmStatic
    fun refreshConfig(imei: String?) {
        AdProbabilityApi().requestAdProbabilityInBackground(object : ResponseCallback<AdProbabilityConfigBean> {
            override fun onSuccess(bean: AdProbabilityConfigBean?) {
                // Each early return keeps the previous values for whatever the response lacks, so
                // a config with ranges but no probability list updates only rangeItems.
                val listenConfigData = bean?.configData?.listenBookAdvertConfig ?: return
                rangeItems = listenConfigData.listenBookAdvertRange
                val probability = listenConfigData.probability ?: return
                // Only the first entry named probability with a non-empty value counts; if there
                // is none, the old percent is kept.
                rewardPercent =
                    probability.firstOrNull { it.name == "probability" && !it.value.isNullOrEmpty() }?.longValue()
                        ?: return
            }

            override fun onFailure(jr: ApiError?) {}
        }, imei ?: "")
        adRequester.loadAdSwitch(object : AdSwitchCallback {
            override fun onSuccess(bean: AdSwitchBean?) {
                // An empty device id falls back to another id so that a last character can still
                // be matched.
                var id: CharSequence = DeviceIdUtil.getDeviceId(GlobalConfig.getInstance().context)
                if (id.isEmpty()) {
                    id = DeviceIdUtil.getFallbackDeviceId()
                }
                val lastChar = id.last().toString()
                // The setting is a comma-separated list: for example, value 1,3,a and an id ending
                // in 3 give true. A missing bean, item or value yields false, because null is not
                // equal to true.
                deviceEndListenBiddingWin = bean?.data?.items
                    ?.firstOrNull { it.name == "deviceEndListenBiddingWin" }
                    ?.value?.split(",")?.contains(lastChar) == true
            }

            override fun onFailure(jr: ApiError?) {}
        })
    }

    /** The reward's listen time, as the Java callers read it. */
    object RewardConfig {
        fun getRewardMinutes(): Long = listenTime
    }

    /**
     * Exposed as a field so Java callers reach the nested object as AdvertJudge.rewardConfig.
     */
    @JvmField
    val rewardConfig = RewardConfig

    /** A reward video may be offered once a reward ecpm is saved. */
    @JvmStatic
    fun isRewardAdEnabled(): Boolean = !isRewardDisabled()

    @JvmStatic
    fun isAdEnabled(): Boolean = isRewardAdEnabled()

    /** A reward that would give no listen time is not offered. */
    @JvmStatic
    fun isRewardLimitReached(): Boolean = listenTime <= 0

    @JvmStatic
    fun isAdLimited(): Boolean = isRewardLimitReached()

    @JvmStatic
    fun isEcpmTooLow(video: Double): Boolean = !isRewardEnough(video)

    @JvmStatic
    fun recordExposure(scene: String) {
        Logger2.debug("AdvertJudge", "reward video preloaded for $scene")
    }

    // 是否未保存激励广告的 ecpm
    @JvmStatic
    fun isRewardDisabled(): Boolean {
        val reward =
            SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().context, "__advert_judge_reward_ecpm", 0) // 广告的 ecpm
        // Zero is the default when nothing is stored, and it is also what saveRewardEcpm writes
        // for an unparsable price, so both cases read as disabled.
        return reward == 0
    }

    // 按比例折算后的激励广告 ecpm 是否高于 video
    @JvmStatic
    fun isRewardEnough(video: Double): Boolean {
        val reward = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().context, "__advert_judge_reward_ecpm", 0) // 广告的 ecpm
        // Recomputes listenTime for this video ecpm before comparing, so calling isEcpmTooLow also
        // changes the listen time.
        updateListenTime(video)
        // Long arithmetic truncates: a stored 333 at 50 percent gives 166, which beats a video of
        // 165.5 but not 166.0.
        val realReward = reward * rewardPercent / 100  // 需要乘以百分比
        Logger2.debug("AdvertJudge", "reward: $reward realReward: $realReward video: $video time: $listenTime")
        return realReward > video
    }

    @JvmStatic
    fun saveRewardEcpm(price: String) {
        // Any price that is not a plain integer, such as 12.5 or an empty string, is stored as 0.
        val reward = try {
            price.toInt()
        } catch (e: Exception) {
            0
        }
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().context, "__advert_judge_reward_ecpm", reward)
    }

    fun updateListenTime(video: Double) {
        // Resets to the base free time first, so a video outside every range gets the default.
        listenTime = UmengReaderConfig.instance.getRewardNoAdFreeTime().toLong()
        rangeItems.forEach {
            // Range bounds are in hundredths. A video of 1.5 becomes 150 and matches min 100, max
            // 200, because it must reach min plus 1 and must not exceed max. Each match overwrites
            // the last, so the last matching item wins.
            if (video * 100 < it.minEcpm + 1) return@forEach
            if (video * 100 > it.maxEcpm) return@forEach
            listenTime = it.listenTime
        }
    }

    @JvmStatic
    fun findRangeLabel(video: Double): String {
        // Uses the same bounds as updateListenTime and also takes the last match, so the label
        // names the range whose time was applied; the numbering is one-based.
        val item = rangeItems.withIndex().findLast {
            video * 100 >= it.value.minEcpm + 1 && video * 100 <= it.value.maxEcpm
        } ?: return "未命中区间"
        return "区间${item.index + 1}"
    }
}
