/*
 * Shared helpers for the reward-feed ad feature. A NativeAd is sorted by interaction type, network
 * id and call-to-action text into a task object (createNativeAdTask, reached through toAdTask) and
 * into an AdScene (getAdScene). Both functions apply the same split to types 1, 2 and 3. The other
 * helpers are small tools these flows use: keyword matching, colored spans, calendar-day checks, a
 * percentage roll, a Wi-Fi check, gated logging through logReward and a wobble animation.
 */
package com.ixlefen

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.anythink.nativead.api.NativeAd
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.ad.click.AdScene
import com.talvavan.rewardnews.sdk.model.ConfigData
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue
import kotlin.random.Random

/**
 * Matching ignores case. A null or empty receiver or list gives false, and the first keyword found
 * ends the loop.
 */
fun String?.containsAnyKeyword(list: List<String>?): Boolean {
    if (this.isNullOrEmpty() || list.isNullOrEmpty()) {
        return false
    }
    for (keyword in list) {
        if (this.contains(keyword, true)) {
            return true
        }
    }
    return false
}

/**
 * Only a NativeAd receiver yields a task. Any other type gives null, and so does a NativeAd whose
 * interaction type createNativeAdTask does not handle.
 */
fun Any.toAdTask(configData: ConfigData): RewardAdBase? = when (this) {
    is NativeAd -> this.createNativeAdTask(configData)
    else -> null
}

fun String.colorText(color: Int): SpannableString {
    val ss: SpannableString = SpannableString(this)
    // The span covers the whole string. With INCLUSIVE_EXCLUSIVE, text later inserted at the start
    // takes the color, but text appended at the end does not.
    ss.setSpan(
        ForegroundColorSpan(color),
        0,
        this.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return ss
}

/**
 * 判断时间是否是同一天
 * @receiver Long
 */
fun Long.isSameDay(time1: Long): Boolean {
    // Both calendars use the default time zone, so two instants match when their year, month and
    // day-of-month agree in that zone.
    val cal1: Calendar = Calendar.getInstance()
    cal1.setTime(Date(this))
    val cal2: Calendar = Calendar.getInstance()
    cal2.setTime(Date(time1))

    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
            && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
            && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

}

/**
 * 相差天数（按一年中的第几天计算，取绝对值）
 * @receiver Long
 * @param time Long
 * @return Int
 */
fun Long.daysBetween(time: Long): Int {

    val cal1: Calendar = Calendar.getInstance()
    cal1.setTime(Date(this))
    // Only the day-of-year numbers are subtracted. For example, day 45 and day 40 give 5,
    // whichever of the two is the receiver.
    val day1: Int = cal1.get(Calendar.DAY_OF_YEAR)
    val cal2 = Calendar.getInstance()
    cal2.time = Date(time)
    val day2 = cal2.get(Calendar.DAY_OF_YEAR)
    return (day1 - day2).absoluteValue
}

/**
 * 根据广告源获取广告小标E.G.广告/广点通
 * @param adSource networkFirmId
 * @return Int
 */
fun getAdLogoRes(adSource: Int): Int {
    // Any adSource not listed here falls back to the generic rn_icon_corner_ad drawable.
    when (adSource) {
        8 -> {
            return R.drawable.rn_icon_corner_gdt
        }
        15 -> {
            return R.drawable.rn_icon_corner_csj
        }
        22 -> {
            return R.drawable.rn_icon_corner_bd
        }
    }
    return R.drawable.rn_icon_corner_ad
}

/**
 * 构建带颜色的字符描述
 * @param text String 字符
 * @param nightColor Int 之前颜色
 * @param dayColor Int +号颜色
 * @return SpannableStringBuilder 输出
 */
fun buildHighlightText(
    text: String,
    nightColor: Int = Color.WHITE,
    dayColor: Int = 0xFFFFD448.toInt()
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    try {
        // The half-width plus sign is searched for first; the full-width sign is tried only when
        // no half-width sign exists.
        var index = text.indexOf('+')
        if (index == -1) {
            index = text.indexOf('＋')
        }
        // With no sign, or a sign at index 0, the whole text takes nightColor. Otherwise
        // "Coins+10" splits into "Coins" in nightColor and "+10", sign included, in dayColor.
        if (index <= 0) {
            builder.append(text.colorText(nightColor))
        } else {
            val before = text.substring(0, index)
            val after = text.substring(index)
            builder.append(before.colorText(nightColor))
            builder.append(after.colorText(dayColor))
        }
    } catch (e: Exception) {
        builder.append(text.colorText(nightColor))
    }
    return builder
}

/**
 * 获取状态栏高度
 *
 * @param context 为了获取system的资源类型
 */
fun getStatusBarHeight(context: Context): Int {
    var statusBarHeight = 0
    try {
        // Reads the status_bar_height resource id by reflection and resolves it to pixels against
        // the context's resources. Any exception leaves the result at 0.
        val resourceId = Class.forName("com.android.internal.R\$dimen").newInstance()
        val id = resourceId.javaClass.getField("status_bar_height").get(resourceId).toString().toInt()
         statusBarHeight = context.resources.getDimensionPixelSize(id)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return statusBarHeight
}

/**
 * 构建一个指示主页奖励任务的广告
 * @receiver NativeAd TopON 封装的信息流广告
 * @return RewardAdBase? 不是自己处理的广告类型则会返回null
 */
fun NativeAd.createNativeAdTask(configData: ConfigData): RewardAdBase? {
    val nativeAdMaterial = this.adMaterial
    var typeName = "促活"
    // A type 1 ad with network id 8 and call-to-action "启动" becomes a PromoteAdClickTask, like
    // type 3. Other type 1 ads become AnythinkNativeAd. typeName only feeds the log line below,
    // and it keeps "促活" in the promote cases.
    val handler: RewardAdBase? = when (nativeAdMaterial.nativeAdInteractionType) {
        1 -> {
            val adInfo = this.adInfo
            if (adInfo != null && adInfo.networkFirmId == 8 &&
                TextUtils.equals("启动", nativeAdMaterial.callToActionText)
            ) {
                PromoteAdClickTask(this)
            } else {
                typeName = "下载"
                AnythinkNativeAd(this)
            }
        }
        2 -> {
            typeName = "落地页"
            TopOnLandingPageTask(this)
        }
        3 -> {
            PromoteAdClickTask(this)
        }
        else -> {
            typeName = "未知"
            null
        }
    }
    // Goes through logReward, so nothing is written unless AdClickTaskManager.isEnabled() is true.
    // The hashCode identifies the ad instance in the log.
    logReward("[创建${hashCode()}]TopOn广告: 点击跳转类型=$typeName:${nativeAdMaterial.nativeAdInteractionType}，标题=${nativeAdMaterial.title}, 描述=${nativeAdMaterial.descriptionText}, 应用名=${nativeAdMaterial.adAppInfo?.appName}, 应用包名=${nativeAdMaterial.adAppInfo?.appPackageName}")

    return handler
}


/**
 * 根据广告内容文字判断广告场景
 * @param list List<String>
 * @return AdScene
 */
fun getAdScene(nrAd: NativeAd, list: List<String>?): AdScene {
    val nativeMaterial = nrAd.adMaterial
    // Branches are tried in order, so the keyword check runs only for interaction types other than
    // 1, 2 and 3. The type 1 split matches createNativeAdTask, and its download case also depends
    // on the Wi-Fi state of AdClickTaskManager's context.
    return when {
        nativeMaterial.nativeAdInteractionType == 3 -> {
            AdScene.SCENE_ACTIVATE
        }
        nativeMaterial.nativeAdInteractionType == 2 -> {
            AdScene.SCENE_LANDING_PAGE
        }
        nativeMaterial.nativeAdInteractionType == 1 -> {
            val adInfo = nrAd.adInfo
            if (adInfo != null && adInfo.networkFirmId == 8 &&
                TextUtils.equals(nativeMaterial.callToActionText, "启动")
            ) {
                //激活广告
                AdScene.SCENE_ACTIVATE
            } else {
                if (isWifiConnected(AdClickTaskManager.getContext())) {
                    AdScene.SCENE_DOWNLOAD_WIFI_CONFIRM_DIALOG
                } else {
                    AdScene.SCENE_DOWNLOAD_NO_WIFI
                }
            }
        }
        // title and descriptionText may be null, which containsAnyKeyword treats as no match.
        // appName needs == true because the safe call can yield null.
        nativeMaterial.title.containsAnyKeyword(list) ||
                nativeMaterial.descriptionText.containsAnyKeyword(list) ||
                nativeMaterial.adAppInfo?.appName?.containsAnyKeyword(list) == true -> {
            //关键字电商;
            AdScene.SCENE_EBUSINESS
        }
        else -> {
            AdScene.SCENE_OTHER
        }
    }
}

/**
 *
 * @receiver Int 返回结果的概率
 * @param tag String 日志标签
 * @return Boolean
 */
fun Int.rollProbability(tag: String = "概率"): Boolean {
    // nextInt(1, 100) yields 1 to 99, so a receiver of 30 hits on 30 of the 99 values. A receiver
    // of 0 or less never hits, and 99 or more always hits.
    val calculationChance = Random.nextInt(1, 100)
    val rollResult = calculationChance <= this
    logReward("随机概率=${calculationChance}，配置概率=$this，是否命中=${rollResult}", tag)
    return rollResult
}

/**
 * 判断当前是否是wifi连接状态
 * @param context Context
 * @return Boolean
 */
fun isWifiConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
    // Returns false when the service is not a ConnectivityManager or there is no Wi-Fi network
    // info. Only the Wi-Fi network's connected flag is read.
    val activeNetworkInfo = (connectivityManager as? ConnectivityManager)?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    return activeNetworkInfo?.isConnected ?: false
}


@JvmOverloads
fun logReward(msg: String, tag: String = "RewardNewsDev") {
    if (AdClickTaskManager.isEnabled()) {
        Log.i(tag, "[激励信息流]$msg")
    }
}

/**
 * 摇摆动画
 * @param target View 动画的对象
 * @param duration Long 动画时长
 * @param angle Float 旋转角度
 * @param interpolator TimeInterpolator 动画类型
 * @return Animator
 */
fun wobbleRotation(
    target: View,
    duration: Long = 1500,
    angle: Float = 6.0f,
    interpolator: TimeInterpolator = LinearInterpolator()
): Animator {
    // Keyframes alternate between +angle and -angle every tenth of the duration and start and end
    // at 0. With the defaults, each swing lasts 150 ms and the view ends upright.
    val propViewerHolder =
        PropertyValuesHolder.ofKeyframe(
            View.ROTATION.name,
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.1f, angle),
            Keyframe.ofFloat(0.2f, -angle),
            Keyframe.ofFloat(0.3f, angle),
            Keyframe.ofFloat(0.4f, -angle),
            Keyframe.ofFloat(0.5f, angle),
            Keyframe.ofFloat(0.6f, -angle),
            Keyframe.ofFloat(0.7f, angle),
            Keyframe.ofFloat(0.8f, -angle),
            Keyframe.ofFloat(0.9f, angle),
            Keyframe.ofFloat(1.0f, 0.0f),
        )

    // The animator is started here and also returned, so the caller can cancel it or attach
    // listeners.
    return ObjectAnimator.ofPropertyValuesHolder(target, propViewerHolder).apply {
        setDuration(duration)
        setInterpolator(interpolator)
        start()
    }
}
