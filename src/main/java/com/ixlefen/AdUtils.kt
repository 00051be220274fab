/*
 * Top-level ad helpers used on both the Java and Kotlin sides. They turn each ad network's native
 * ad object into two shared codes: a click action type from 0 to 3 and a report code string from
 * "0" to "5", which getAdTypeName names. They keep today's reading seconds, the lifetime reading
 * seconds and the last unexpected-click time in AppPrefs. They also send ad guide and reward
 * events through EventTracker. Keyword checks and debug logging depend on the AdClickManager
 * singleton, so both stay silent or false until it holds a config.
 */
@file:JvmName("AdUtils")

package com.ixlefen

import android.text.TextUtils
import android.util.Log
import com.anythink.nativead.api.NativeAd
import com.baidu.mobads.sdk.api.NativeResponse
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.kwad.sdk.api.KsNativeAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean
import com.talvavan.ad.click.AdClickConfig
import com.talvavan.ad.click.AdClickManager
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.random.Random

/*
 * 广告相关方法工具
 */

/**
 * 获取穿山甲点击操作类型
 * 0=不唤起浏览器(电商厂商上报2)，1=唤起浏览器(非电商上报3), 2=普通点击(仅上报1)，3=下载类(仅上报2)
 */
fun getCsjClickActionType(ttFeedAd: TTFeedAd): Int {
    // The switch is on the raw network value. By getCsjInteractionName's labels, 2 maps to 2
    // (normal click), 3 maps to 1 (browser), 4 maps to 3 (download), and 5 or any unknown value
    // falls to 0.
    val interactionType = ttFeedAd.interactionType
    logDebug("穿山甲广告: 点击跳转类型=${getCsjInteractionName(interactionType)},标题=${ttFeedAd.title}, 描述=${ttFeedAd.description}")
    return when (interactionType) {
        2 -> 2
        3 -> 1
        4 -> 3
        else -> 0
    }
}

/**
 * 获取点击引导提示的时长(毫秒)，默认1000
 */
fun getClickGuideToastMillis(): Long {
    // Any parse failure, such as a config of "abc", is printed and falls through to the 1000 ms
    // default. A value of "1500" returns 1500.
    try {
        val config = AppConfigUtil.getConfig(GlobalConfig.getInstance().context, "ad_click_guide_toast_seesaw_millis")
        // A null or empty config skips parsing, so the default is returned without an exception.
        if (config?.isNotEmpty() == true) {
            return config.toLong()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 1000
}

/**
 * 获取当天阅读时长(单位:分钟)
 */
fun getTodayReadMinutes(): Int {
    // 判断存储的数据是当天的
    val isTodayData = DateTimeUtil.isTodayMillis(AppPrefs.getInstance().getLong("long_key_read_time_timestamp", 0L))
    // The stored total is not cleared here when the day has changed. A value left from an earlier
    // day is simply ignored until saveReadDuration resets it.
    return if (isTodayData) {
        // Integer division drops partial minutes, for example 150 stored seconds gives 2.
        AppPrefs.getInstance().getInt("int_today_total_read_duration_seconds") / 60
    } else 0
}

/**
 * Same day check as getTodayReadMinutes, but returns raw seconds, so callers needing sub-minute
 * precision use this one.
 */
fun getTodayReadSeconds(): Int {
    // 判断存储的数据是当天的
    val isTodayData = DateTimeUtil.isTodayMillis(AppPrefs.getInstance().getLong("long_key_read_time_timestamp", 0L))
    return if (isTodayData) {
        AppPrefs.getInstance().getInt("int_today_total_read_duration_seconds")
    } else 0
}

/**
 * 获取topOn原生广告的点击操作类型
 * 0=不唤起浏览器(电商厂商上报2)，1=唤起浏览器(非电商上报3), 2=普通点击(仅上报1)，3=下载类(仅上报2)
 */
fun getTopOnClickActionType(nrAd: NativeAd, logTag: String = "AdClickDev"): Int {
    // The log and the decision both read adMaterial. The network firm id comes from adInfo, which
    // may be null, and then neither special case below can match.
    val adMaterial = nrAd.adMaterial
    val buttonText = adMaterial.callToActionText
    val title = adMaterial.title
    val desc = adMaterial.descriptionText
    logDebug("TopOn广告[${nrAd.adInfo?.networkFirmId}]: 点击跳转类型=${adMaterial.nativeAdInteractionType}, 标题=${adMaterial.title}, 描述=${adMaterial.descriptionText}, 按钮文案=${buttonText}，应用名=${adMaterial.adAppInfo?.appName}, 应用包名=${adMaterial.adAppInfo?.appPackageName}", logTag)
    val interactionType = adMaterial.nativeAdInteractionType
    return when (interactionType) {
        // 下载应用
        1 -> {
            // For network 8 (platform code "ylh" in getAdPlatformCode), a download ad whose button
            // says "启动" is treated as a plain click rather than a download.
            if (nrAd.adInfo?.networkFirmId == 8 && TextUtils.equals(buttonText, "启动")) {
                2
                // 激活广告识别
            } else if (nrAd.adInfo?.networkFirmId == 101184 && (isActivateAd(title) || isActivateAd(desc))) {
                // For network 101184, a download ad whose title or description matches the
                // activate keywords is also treated as a plain click, giving 2 instead of 3.
                2
            } else {
                3
            }
        }
        // Interaction 2 opens the browser (1), interaction 3 is a plain click (2), and anything
        // else, including 0 or unknown, gives 0.
        2 -> 1
        3 -> 2
        else -> 0
    }
}

/**
 * 获取topOn原生广告的上报字段码
 */
fun getTopOnReportCode(nrAd: NativeAd): String {
    val adMaterial = nrAd.adMaterial
    // Branch order matters. Interaction types 3 and 1 are decided before any keyword check, so a
    // download ad with an e-commerce title still reports "2" or "4", never "0".
    return when {
        adMaterial.nativeAdInteractionType == 3 -> "5" // 促活广告
        // Wi-Fi state is read at call time, so the same ad can yield different codes on different
        // calls.
        adMaterial.nativeAdInteractionType == 1 -> if (NetworkUtils4.isWifiConnected(GlobalConfig.getInstance().context)) "2" else "4" // 下载应用有弹窗和无弹窗
        // Only ads that are neither activation nor download reach the e-commerce keyword check on
        // title, description and app name.
        isEBusinessAd(adMaterial.title) || isEBusinessAd(adMaterial.descriptionText) || isEBusinessAd(adMaterial.adAppInfo?.appName) -> "0" // 电商场景需要特殊标记
        else -> "1" // 非电商场景
    }
}

/**
 * 是否是穿山甲电商预算
 */
fun isCsjEcBudget(ad: TTFeedAd): Boolean {
    // mediaExtraInfo may be absent, and then the value is null and the when falls to false.
    val any = ad.mediaExtraInfo?.get("if_ecbudget")
    return try {
        logDebug("穿山甲if_ecbudget=$any")
        // Each numeric type is compared to 1. A Long is narrowed with toInt, so only its low 32
        // bits count. A String such as "1" parses to true, while "yes" throws and is caught below.
        when (any) {
            is Int -> any == 1
            is Short -> any == 1.toShort()
            is String -> any.toInt() == 1
            is Long -> any.toInt() == 1
            else -> false
        }
    } catch (e: Exception) {
        // A non-numeric String ends here as false rather than propagating.
        false
    }
}

/**
 * 根据百分几概率来判断是否命中, >配置的百分比概率
 * @param percent 百分几
 */
fun randomHitPercent(percent: Int, logTag: String): Boolean {
    // nextInt(1, 100) yields 1 to 99 inclusive. So percent 0 never hits, percent 99 or more always
    // hits, and percent 30 hits on 30 of the 99 possible values.
    val random = Random.nextInt(1, 100)
    val hit = random <= percent
    logDebug("[$logTag]随机概率=$random，配置概率=$percent，是否命中=$hit")
    return hit
}

/**
 * 根据千分几概率来判断是否命中, >配置的千分比概率
 * @param perMille 千分几
 */
fun randomHitPerMille(perMille: Int, logTag: String): Boolean {
    // nextInt(1, 1000) yields 1 to 999 inclusive. So perMille 0 never hits and 999 or more always
    // hits.
    val random = Random.nextInt(1, 1000)
    val hit = random <= perMille
    logDebug("[$logTag]随机概率=$random，配置概率=$perMille，是否命中=$hit")
    return hit
}

/**
 * Returns false while AdClickManager has no click config, and for null text only if the config's
 * own check does.
 */
fun isActivateAd(value: String?): Boolean {
    return AdClickManager.getInstance().clickConfig?.isActivateAd(value) ?: false
}

/**
 * The threshold is in minutes and compared against floored minutes. With 179 seconds read and a
 * threshold of 3, the result is false.
 */
fun isReadTimeReached(depthReadingDuration: Int): Boolean {
    // 当天的阅读时长
    val todayReadMinutes = getTodayReadMinutes()
    logDebug("[今日已阅读=${todayReadMinutes}分钟][配置的深度时长=${depthReadingDuration}分钟]")
    return todayReadMinutes >= depthReadingDuration
}

/**
 * 是否是电商广告
 */
fun isEBusinessAd(value: String?): Boolean {
    // Like isActivateAd, this gives false whenever no click config is loaded yet.
    return AdClickManager.getInstance().clickConfig?.isEBusinessAd(value) ?: false
}

/**
 * 是否是首日访问(未记录首次启动时间或与首次启动是同一天)
 */
fun isFirstDayLaunch(): Boolean {
    val currentTime = System.currentTimeMillis()
    // A stored 0 means no first launch time was ever recorded. That case is counted as the first
    // day below.
    val firstLaunchTime = SharedPreferencesUtil.getLongPreference(GlobalConfig.getInstance().context, "PREF_FIRST_LAUNCH_TIME", 0L)
    // Calendar day comparison in the device's default time zone, so 23:59 and 00:01 of the next
    // day are different days.
    val isFirstDay = firstLaunchTime == 0L || isSameDay(firstLaunchTime, currentTime)
    logDebug("[首次启动时间=$firstLaunchTime][当前时间=${currentTime}][是否是首日访问=$isFirstDay]")
    return isFirstDay
}

/**
 * 比较两个时间戳是否是同一天
 * @return true=同一天,false=不是同一天
 */
fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
    // The arguments are compared symmetrically, so their order does not change the result.
    val calendar1 = Calendar.getInstance()
    calendar1.time = Date(timestamp2)

    val calendar2 = Calendar.getInstance()
    calendar2.time = Date(timestamp1)

    // Year, month and day of month must all match. The same date in different years is not the
    // same day.
    val sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
    val sameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
    val sameDay = calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)

    return (sameYear && sameMonth && sameDay)
}

/**
 * 是否是指定网络平台的广告判断
 */
fun isSpecificNetworkAd(adData: Any): Boolean {
    // Only TopOn native ads from network 101049 match; any other object, including other SDKs'
    // ads, gives false.
    return when (adData) {
        is NativeAd -> (101049 == adData.adInfo?.networkFirmId)
        else -> false
    }
}

/**
 * 传入的时间是否达到累计时长了
 * @param cumulativeReadingTime 累计阅读时长(单位: 秒)
 */
fun isCumulativeReadTimeReached(cumulativeReadingTime: Long): Boolean {
    // This lifetime total is separate from the daily total and is only increased by reportReadTime
    // in this file.
    val userCumulativeReadingTime = AppPrefs.getInstance().getLong("long_user_cumulative_read_time_seconds", 0L) // 用户累计阅读时长
    logDebug("是否满足阅读时长判断[配置的累积阅读时长=${cumulativeReadingTime}秒][用户当前累积时长=${userCumulativeReadingTime}秒]")
    // Both values are in seconds. With a configured 600 and a stored 600, the result is true.
    return userCumulativeReadingTime >= cumulativeReadingTime
}

@JvmOverloads
fun logDebug(msg: String, tag: String = "AdClickDev") {
    // Messages are dropped unless AdClickManager has debug enabled. Callers can therefore build
    // log strings freely, though the string is still built before this check.
    if (AdClickManager.getInstance().debugEnabled) {
        Log.i(tag, msg)
    }
}

/**
 * 累加本地存储的累计阅读时长
 * @param readDuration 本次上报阅读时长(单位秒)
 */
fun reportReadTime(readDuration: Long) {
    // 原先的阅读总时长
    val readTime = AppPrefs.getInstance().getLong("long_user_cumulative_read_time_seconds", 0L)
    // Plain read-add-write with no synchronisation. With 3600 stored and 120 reported, 3720 is
    // saved.
    val newReadTime = readTime + readDuration
    logDebug("[本次上报阅读时长=${readDuration}秒][用户当前累积本地的阅读总时长=${newReadTime}秒]")
    // 存储当前的阅读总时长
    AppPrefs.getInstance().putLong("long_user_cumulative_read_time_seconds", newReadTime)
}

/**
 * 存储意外点击的时间(事件触发点)
 * @param currentTimeMillis 当前时间
 */
fun saveUnexpectedClickTime(currentTimeMillis: Long) {
    // Overwrites the previous value; getLastUnexpectedClickTime reads the same key and returns 0
    // until this is first called.
    AppPrefs.getInstance().putLong("long_last_ad_unexpected_click_timestamp", currentTimeMillis)
}

/**
 * 存储当天阅读时长(单位:秒)
 * @param readTimeSeconds 阅读时长(单位:秒)
 */
fun saveReadDuration(readTimeSeconds: Int) {
    // 判断存储的数据是当天的
    val readDurationData = if (DateTimeUtil.isTodayMillis(AppPrefs.getInstance().getLong("long_key_read_time_timestamp", 0L)))
        // Same day: the new seconds are added to today's stored total.
        AppPrefs.getInstance().getInt("int_today_total_read_duration_seconds", 0)
    else {
        // A new day, or no timestamp yet, stamps the current time and restarts the count from 0.
        // The timestamp therefore marks the first save of each day, not the latest one.
        AppPrefs.getInstance().putLong("long_key_read_time_timestamp", System.currentTimeMillis())
        0
    }
    // For example, 300 stored today plus 45 gives 345. The first save on a new day with 45 stores
    // just 45.
    AppPrefs.getInstance().putInt("int_today_total_read_duration_seconds", readDurationData + readTimeSeconds)
}

/**
 * 广告浏览引导事件
 * @param adIncentive 广告场景
 * @param adPlaceId 广告位Id
 * @param awardType 奖励类型
 * @param taskType 任务类型：非必传
 */
fun trackAdBrowseGuide(adIncentive: String?, adPlaceId: String?, awardType: String?, taskType: String? = null) {
    // createAdParams supplies ad_incentive and ad_placeid, and the award type is added on top.
    val attributes = createAdParams(adIncentive, adPlaceId)
    attributes.putString("award_type", awardType)
    // task_type is sent only when given, so the event omits the key instead of sending null.
    taskType?.let {
        attributes.putString("task_type", it)
    }
    EventTracker.track("AdBrowseguide", attributes)
}

/**
 * 广告点击引导事件
 * @param adPlaceId 广告位Id
 * @param advertisingScene 广告场景
 * @param unexpectedClick 是否是意外点击
 * @param awardType 奖励类型
 */
fun trackAdClickGuide(adPlaceId: String?, advertisingScene: String?, unexpectedClick: Boolean, awardType: String?) {
    // Unlike the other trackers, this event names the scene advertising_scene and does not use
    // createAdParams.
    val attributes = EventParams.create()
    attributes.putString("ad_placeid", adPlaceId)
    attributes.putString("advertising_scene", advertisingScene)
    attributes.putBoolean("unexpected_click", unexpectedClick)
    attributes.putString("award_type", awardType)
    EventTracker.track("AdClickguide", attributes)
}

fun trackAdGesture(adIncentive: String?, adPlaceId: String?) {
    val attributes = createAdParams(adIncentive, adPlaceId)
    EventTracker.track("AdGesture", attributes)
}

/**
 * 广告商家活动页关闭事件
 */
fun trackAdPageClosed(adPlaceId: String?, isAdPopup: Boolean = false, isAdReward: Boolean = false, taskType: String? = null) {
    val attributes = EventParams.create()
    // The scene is fixed to the landing page for every call, whatever the caller's own scene.
    attributes.putString("ad_incentive", "落地页") // 广告场景
    attributes.putString("ad_placeid", adPlaceId) // 广告id
    attributes.putBoolean("ad_popup", isAdPopup) // 是否有弹窗
    attributes.putBoolean("ad_reward", isAdReward) // 是否有奖励
    taskType?.let { attributes.putString("task_type", it) } // 任务类型：非必传
    EventTracker.track("AdPageclosed", attributes)
}

/**
 * With a null origin, the place id and both origin fields are passed as null to putString.
 */
fun trackAdTaskReward(adIncentive: String?, awardType: String?, origin: AdPlacementInfo?, taskType: String? = null) {
    val attributes = createAdParams(adIncentive, origin?.getPlaceId())
    attributes.putString("award_type", awardType)
    // The origin fields record the landing page ad that started the task, which may differ from
    // the current place id.
    attributes.putString("origin_adplaceid", origin?.getOriginPlaceId()) // 广告位id：首次落地页广告id
    attributes.putString("origin_adagent", origin?.getOriginAdAgent()) // 广告平台：首次落地页广告平台
    taskType?.let { attributes.putString("task_type", it) } // 任务类型：非必传
    EventTracker.track("AdTaskreward", attributes)
}

/**
 * Goes through the EventTracker instance's trackEvent with no attributes, unlike the static track
 * calls above.
 */
fun trackLoginToast() {
    EventTracker.getInstance().trackEvent("LoginToast")
}

fun toAdClickConfig(configBean: AdSwitchBean.DataBean.ConfigBean): AdClickConfig {
    // A null or empty string gives a null list rather than a list holding one empty string. Items
    // are not trimmed, so "a, b" gives "a" and " b".
    val businessKeywords = configBean.businessKeywords?.takeIf { it.isNotEmpty() }?.split(",")
    val keywords = configBean.keywords?.takeIf { it.isNotEmpty() }?.split(",")
    val landingPageCopywriting = configBean.landingPageCopywriting
    val landingPageBackSeconds = configBean.landingPageBackSeconds
    val landingPageBackSecondsVideo = configBean.landingPageBackSecondsVideo
    val activateClickCopywriting = configBean.activateClickCopywriting
    val activateViewCopywriting = configBean.activateViewCopywriting
    val landingPageViewSeconds = configBean.landingPageViewSeconds
    val landingPageViewRewardMinutes = configBean.landingPageViewRewardMinutes
    val activateViewSeconds = configBean.activateViewSeconds
    val activateViewRewardMinutes = configBean.activateViewRewardMinutes
    val activateViewRewardCopywriting = configBean.activateViewRewardCopywriting
    val landingPageViewRewardCopywriting = configBean.landingPageViewRewardCopywriting
    val tryPlayCopywriting = configBean.tryPlayCopywriting
    val tryPlayInstallCopywriting = configBean.tryPlayInstallCopywriting
    val tryPlayInstallFailCopywriting = configBean.tryPlayInstallFailCopywriting
    val tryPlayFailCopywriting = configBean.tryPlayFailCopywriting
    val tryPlaySuccessCopywriting = configBean.tryPlaySuccessCopywriting
    // The numeric fields are converted with toInt and default to 0 when null, while the rate and
    // seconds fields above are passed through unchanged.
    val tryPlayTaskSeconds = configBean.tryPlayTaskSeconds?.toInt() ?: 0
    val tryPlayRewardMinutes = configBean.tryPlayRewardMinutes?.toInt() ?: 0
    val downloadVideoDisableSeconds = configBean.downloadVideoDisableSeconds?.toInt() ?: 0
    val downloadImgDisableSeconds = configBean.downloadImgDisableSeconds?.toInt() ?: 0
    val landingPageGuideRate = configBean.landingPageGuideRate
    val landingPageClickGuideCopywriting = configBean.landingPageClickGuideCopywriting
    val tryPlayGuideRate = configBean.tryPlayGuideRate
    val tryPlayClickGuideCopywriting = configBean.tryPlayClickGuideCopywriting
    val goldCoinTaskRate = configBean.goldCoinTaskRate
    val goldCoinClickGuideCopywriting = configBean.goldCoinClickGuideCopywriting
    val goldCoinViewGuideCopywriting = configBean.goldCoinViewGuideCopywriting
    val goldCoinRewardCopywriting = configBean.goldCoinRewardCopywriting
    val activateClickGuideCopywriting = configBean.activateClickGuideCopywriting
    val activateViewGuideCopywriting = configBean.activateViewGuideCopywriting
    val activateRewardCopywriting = configBean.activateRewardCopywriting
    val downloadClickGuideCopywriting = configBean.downloadClickGuideCopywriting
    val downloadViewGuideCopywriting = configBean.downloadViewGuideCopywriting
    val downloadSetupGuideCopywriting = configBean.downloadSetupGuideCopywriting
    val downloadPlayRewardCopywriting = configBean.downloadPlayRewardCopywriting
    // The config's adSensitive list is passed on as sensitiveWords, split the same way as the
    // keyword lists.
    val adSensitive = configBean.adSensitive?.takeIf { it.isNotEmpty() }?.split(",")
    // Named arguments keep each field matched to its parameter regardless of declaration order in
    // AdClickConfig.
    return AdClickConfig(
        businessKeywords = businessKeywords,
        keywords = keywords,
        landingPageCopywriting = landingPageCopywriting,
        landingPageBackSeconds = landingPageBackSeconds,
        landingPageBackSecondsVideo = landingPageBackSecondsVideo,
        activateClickCopywriting = activateClickCopywriting,
        activateViewCopywriting = activateViewCopywriting,
        landingPageViewSeconds = landingPageViewSeconds,
        landingPageViewRewardMinutes = landingPageViewRewardMinutes,
        activateViewSeconds = activateViewSeconds,
        activateViewRewardMinutes = activateViewRewardMinutes,
        activateViewRewardCopywriting = activateViewRewardCopywriting,
        landingPageViewRewardCopywriting = landingPageViewRewardCopywriting,
        tryPlayCopywriting = tryPlayCopywriting,
        tryPlayInstallCopywriting = tryPlayInstallCopywriting,
        tryPlayInstallFailCopywriting = tryPlayInstallFailCopywriting,
        tryPlayFailCopywriting = tryPlayFailCopywriting,
        tryPlaySuccessCopywriting = tryPlaySuccessCopywriting,
        tryPlayTaskSeconds = tryPlayTaskSeconds,
        tryPlayRewardMinutes = tryPlayRewardMinutes,
        downloadVideoDisableSeconds = downloadVideoDisableSeconds,
        downloadImgDisableSeconds = downloadImgDisableSeconds,
        landingPageGuideRate = landingPageGuideRate,
        landingPageClickGuideCopywriting = landingPageClickGuideCopywriting,
        tryPlayGuideRate = tryPlayGuideRate,
        tryPlayClickGuideCopywriting = tryPlayClickGuideCopywriting,
        goldCoinTaskRate = goldCoinTaskRate,
        goldCoinClickGuideCopywriting = goldCoinClickGuideCopywriting,
        goldCoinViewGuideCopywriting = goldCoinViewGuideCopywriting,
        goldCoinRewardCopywriting = goldCoinRewardCopywriting,
        activateClickGuideCopywriting = activateClickGuideCopywriting,
        activateViewGuideCopywriting = activateViewGuideCopywriting,
        activateRewardCopywriting = activateRewardCopywriting,
        downloadClickGuideCopywriting = downloadClickGuideCopywriting,
        downloadViewGuideCopywriting = downloadViewGuideCopywriting,
        downloadSetupGuideCopywriting = downloadSetupGuideCopywriting,
        downloadPlayRewardCopywriting = downloadPlayRewardCopywriting,
        sensitiveWords = adSensitive
    )
}

/**
 * 获取广告类别
 */
fun getAdTypeName(adType: String?): String {
    // Names the report codes returned by the get*ReportCode functions. Codes outside "0" to "5",
    // such as Baidu's "-1", show as 未定义.
    return when (adType) {
        "0" -> "电商场" // 电商场
        "1" -> "非电商" // 非电商
        "2" -> "下载WiFi有弹窗" // 下载wifi有弹窗
        "3" -> "下载WiFi无弹窗" // 下载wifi无弹窗
        "4" -> "下载非WiFi" // 下载非wifi
        "5" -> "促活广告" // 促活广告
        else -> "未定义" // 未定义
    }
}

/**
 * Returns a fresh EventParams that callers keep adding to before tracking.
 */
fun createAdParams(adIncentive: String?, adPlaceId: String?): EventParams {
    val attributes = EventParams.create()
    attributes.putString("ad_incentive", adIncentive)
    attributes.putString("ad_placeid", adPlaceId)
    return attributes
}

@JvmOverloads
/** Ad text for a one-line label, as [DensityUtil2.formatText]. */
fun String?.formatText(): String = DensityUtil2.formatText(this)

/** The network placement id of an ad unit; "" when there is none. */
fun String?.toPlacementId(): String = this ?: ""

/** A log line of the ad click tasks, shown like [logDebug]. */
fun printLog(msg: String) = logDebug(msg)

/**
 * Unlike logDebug, this always logs, whatever AdClickManager's debug flag is.
 */
fun logInfo(msg: String, tag: String = "AdClickDev") {
    Log.i(tag, msg)
}

/**
 * 获取最后的意外点击时间戳
 */
fun getLastUnexpectedClickTime(): Long {
    // Returns 0 when no unexpected click has been saved yet.
    return AppPrefs.getInstance().getLong("long_last_ad_unexpected_click_timestamp", 0L)
}

/**
 * Returns a short platform code used to tag ads. A TopOn ad is tagged by its underlying network,
 * and direct SDK objects by their own type.
 */
fun getAdPlatformCode(adData: Any): String {
    return when (adData) {
        is NativeAd -> { // TopOn广告
            // Unknown network ids return the id as text. A missing adInfo gives the string "null"
            // through the template.
            when (adData.adInfo?.networkFirmId) {
                8 -> "ylh" // 优量汇
                22 -> "bd" // 百度
                15, 100935 -> "csj" // 穿山甲
                101184 -> "fl"
                28 -> "ks" // 快手
                else -> "${adData.adInfo?.networkFirmId}"
            }
        }

        is NativeUnifiedADData -> { // 优量汇
            "ylh"
        }

        is TTFeedAd -> { // 穿山甲csj
            "csj"
        }

        is NativeResponse -> { // 百度bd
            "bd"
        }

        is KsNativeAd -> { // 快手ks
            "ks"
        }

        else -> ""
    }
}

/**
 * 获取百度广告的点击跳转操作类型
 * 0=不唤起浏览器(电商厂商上报2)，1=唤起浏览器(非电商上报3), 2=普通点击(仅上报1)，3=下载类(仅上报2)
 */
fun getBaiduClickActionType(nativeResponse: NativeResponse): Int {
    logDebug("百度广告: 点击跳转类型=${nativeResponse.adActionType}, 标题=${nativeResponse.title}, 描述=${nativeResponse.desc}, 应用包名=${nativeResponse.appPackage}")
    // Baidu action type 1 maps to browser (1), 2 to download (3), 3 to plain click (2), and others
    // to 0.
    return when (nativeResponse.adActionType) {
        1 -> 1
        2 -> 3
        3 -> 2
        else -> 0
    }
}

/**
 * 获取百度广告的上报码
 */
fun getBaiduReportCode(nativeResponse: NativeResponse): String {
    // The report code follows the Baidu action type, with "-1" for unknown types.
    return when (nativeResponse.adActionType) {
        // Browser-type ads are split by e-commerce keywords in the title or description.
        1 -> if (isEBusinessAd(nativeResponse.title) || isEBusinessAd(nativeResponse.desc)) "0" else "1"
        // A download ad whose package is already installed reports "5", the same as an activation
        // ad.
        2 -> {
            // 判断应用是否存在
            if (ActivityUtils.isAppInstalled(GlobalConfig.getInstance().context, nativeResponse.appPackage)) "5" else "3"
        }

        // Action type 3 always reports "5", with no install check.
        3 -> "5"
        else -> "-1"
    }
}

// 获取两个时间戳之间相差的天数
fun getDayDifference(startTimeMillis: Long, endTimeMillis: Long): Int {
    val startCalendar = Calendar.getInstance()
    startCalendar.timeInMillis = startTimeMillis

    val endCalendar = Calendar.getInstance()
    endCalendar.timeInMillis = endTimeMillis

    // Each local date is counted in days since the epoch, so the year is included. Dec 31 and
    // Jan 1 of the next year give 1, and two dates exactly one year apart give 365 or 366.
    val startDay = (startTimeMillis + startCalendar.get(Calendar.ZONE_OFFSET) + startCalendar.get(Calendar.DST_OFFSET)) / 86400000L
    val endDay = (endTimeMillis + endCalendar.get(Calendar.ZONE_OFFSET) + endCalendar.get(Calendar.DST_OFFSET)) / 86400000L
    // The absolute value makes argument order irrelevant, so the result is never negative.
    return abs(endDay - startDay).toInt()
}

/**
 * 获取广点通的上报码
 */
fun getGdtReportCode(unifiedADData: NativeUnifiedADData): String {
    with(unifiedADData) {
        // App ads are decided by install state and Wi-Fi alone, and never reach the e-commerce
        // keyword check.
        return if (isAppAd) {
            val appStatus = appStatus
            // appStatus 1 means installed, as listed in getAppStatusName.
            if (appStatus == 1) { // 已安装
                "5"
            } else if (NetworkUtils4.isWifiConnected(GlobalConfig.getInstance().context)) { // 下载应用有弹窗和无弹窗
                "2"
            } else {
                "4" // 非wifi下载
            }
        } else if (isEBusinessAd(title) || isEBusinessAd(desc) || isEBusinessAd(appMiitInfo?.appName)) { // 电商场景需要特殊标记
            "0"
        } else {
            "1" // 非电商场景
        }
    }
}

/**
 * 获取广点通的操作点击操作类型
 * 0=不唤起浏览器(电商厂商上报2)，1=唤起浏览器(非电商上报3), 2=普通点击(仅上报1)，3=下载类(仅上报2)
 */
fun getGdtClickActionType(unifiedADData: NativeUnifiedADData): Int {
    val appName = unifiedADData.appMiitInfo?.appName
    // Non-app ads go to the browser unless they are WeChat canvas ads or match the activate
    // keywords, and both of those count as a plain click (2).
    return if (!unifiedADData.isAppAd) { // 跳转浏览器
        logDebug("优量汇广告: 非APP广告，是否是微信原生页广告=${unifiedADData.isWeChatCanvasAd}, 标题=${unifiedADData.title}, 描述=${unifiedADData.desc}")
        /**
         * isWeChatCanvasAd: 是否是微信原生页广告
         * 不能通过非APP广告直接判断,需要根据isWeChatCanvasAd来判断
         */
        if (unifiedADData.isWeChatCanvasAd || isActivateAd(unifiedADData.title) || isActivateAd(unifiedADData.desc) || isActivateAd(appName)) 2 // 激活点击(微信激活广告)
        else 1 // 打开浏览器
    } else { // 启动应用 | 下载应用
        logDebug("优量汇广告: App广告，应用名称=${appName}, 应用状态=${getAppStatusName(unifiedADData.appStatus)}, 标题=${unifiedADData.title}, 描述=${unifiedADData.desc}")
        // For app ads only appStatus 1 (installed) gives a plain click. Every other status,
        // including downloading or failed, counts as a download (3).
        if (unifiedADData.appStatus == 1) 2 // 已安装 | 激活应用
        else 3 // 下载应用
    }
}

/**
 * 获取APP应用状态
 * @param appStatus
 * - 0:未开始下载
 * - 1:已安装
 * - 2:需要更新
 * - 4:下载中
 * - 8:下载完成
 * - 16:下载失败
 * - 32:下载暂停
 * - 64:下载删除
 */
fun getAppStatusName(appStatus: Int): String {
    // Used only for log text. Unknown values keep their number, for example 3 gives "3:未知状态".
    return when (appStatus) {
        0 -> "0:未开始下载"
        1 -> "1:已安装"
        2 -> "2:需要更新"
        4 -> "4:下载中"
        8 -> "8:下载完成"
        16 -> "16:下载失败"
        32 -> "32:下载暂停"
        64 -> "64:下载删除"
        else -> "$appStatus:未知状态"
    }
}

/**
 * 获取穿山甲点击操作类型的名称
 */
fun getCsjInteractionName(interactionType: Int): String {
    // Log labels for getCsjClickActionType. Unknown types keep their number in the text.
    return when (interactionType) {
        2 -> "2:在浏览器打开网页"
        3 -> "3:在app中打开"
        4 -> "4:下载应用"
        5 -> "5:拨打电话"
        else -> "$interactionType:未知类型"
    }
}

/**
 * 文本为空时返回默认文本
 */
fun textOrDefault(text: String?, defaultText: String): String {
    // Only null or zero-length text is replaced, so a string of spaces is returned as is.
    return if (text.isNullOrEmpty()) defaultText else text
}

/**
 * 获取穿山甲的上报字段码
 */
fun getCsjReportCode(ttFeedAd: TTFeedAd): String {
    // The e-commerce budget flag wins over everything, so such an ad reports "0" even if it is a
    // download.
    return if (isCsjEcBudget(ttFeedAd)) "0" // 穿山甲电商预算
    else {
        // Only interaction type 3 gets the keyword check. Types 2, 4, 5 and unknown values all
        // take the download branch and report "3" or "4".
        if (ttFeedAd.interactionType == 3) { // 在app中打开
            if (isEBusinessAd(ttFeedAd.title) || isEBusinessAd(ttFeedAd.description) || isEBusinessAd(ttFeedAd.complianceInfo?.appName)) "0" // 电商场景需要特殊标记
            else "1" // 非电商场景
        } else {
            // 下载应用有弹窗和无弹窗
            if (NetworkUtils4.isWifiConnected(GlobalConfig.getInstance().context)) "3" else "4"
        }
    }
}

/**
 * Names task types 1 to 3 for logs. Any other value gives 未定义任务.
 */
fun getTaskTypeName(taskType: Int): String {
    return when (taskType) {
        1 -> "落地页任务"
        2 -> "促活任务"
        3 -> "下载任务"
        else -> "未定义任务"
    }
}
