/*
 * Decides whether reader interstitial ads may be shown, at a text-screen point or a chapter end.
 * It combines a random roll against configured percentages with a daily count, today's reading
 * time and the time since launch and since the last show. The daily count lives in
 * DailyControlPrefs and reading time in TodayReadTimeTracker. The last show and launch times are
 * in-memory fields set by recordShowTime and recordLaunchTime. applyConfig replaces the defaults
 * from remote config, and callers share the single instance.
 */
package com.ixlefen

import android.text.TextUtils
import com.sollalix.zhuishushenqi.adcenter.bean.AdProbabilityConfigBean
import kotlin.random.Random

class InterstitialAdPolicy {


    /**
     * 获取已经展示的次数
     */
    fun getAdTimes(): Int {
        return DailyControlPrefs.instance.getInt("interstitial_advert_times", 0)
    }

    /**
     * 每次展示广告后增加次数
     */
    fun incrementAdTimes() {
        DailyControlPrefs.instance.putInt2("interstitial_advert_times", getAdTimes() + 1)
    }


    /**
     * 每日次数限制检查
     */
    fun shouldBlockInterstitial(): Boolean {
        // Blocks when the day's count has reached day1MaxTimes, or when the day-1 interval has not
        // yet passed since the last recorded show.
        return (getAdTimes() >= day1MaxTimes || !isShowIntervalPassed(true))
    }


    /**
     * 0 means no show recorded yet, so the first interval check compares the current epoch time
     * against the interval and passes.
     */
    private var lastShowTime = 0L

    private var lastLaunchTime = 0L

    /**
     * Percent chances checked against a roll in 0..99: 0 never passes and 100 always does. Both
     * stay 0 until applyConfig sets them.
     */
    private var textScreenRate = 0
    private var chapterEndRate = 0
    /**
     * Milliseconds. applyConfig replaces it with minutes times 60000, so 5 becomes 300000.
     */
    private var launchIntervalMs = 5000
    /**
     * Compared with TodayReadTimeTracker's read time. applyConfig sets it as configured minutes
     * times 60.
     */
    private var readTimeLimitS = 300 //总阅读时长

    private var generalUserIntervalMs = 5000
    private var chapterNo = 3

    /**
     * Milliseconds, used when isShowIntervalPassed is called with day1 true.
     */
    private var day1IntervalMs = 80000
    fun parseIntConfig(
        readerAdvert: List<AdProbabilityConfigBean.NameValueBean>?,
        key: String,
        default: Int
    ): Int {
        // Takes the first entry whose name equals key and parses its value as an Int. A null list,
        // a missing entry or value, or text such as "abc" all yield default, while "12" yields 12.
        return try {
            readerAdvert?.find { TextUtils.equals(it.name, key) }?.value?.toInt() ?: default
        } catch (_: Exception) {
            default
        }
    }

    private var day1MaxTimes = 6


    fun resetState() {
        DailyControlPrefs.instance.resetIfNewDay()
        TodayReadTimeTracker.instance.reset()
    }


    fun getChapterNo(): Int {
        return chapterNo
    }

    fun isPreThreePage(pageIndex: Int, totalPage: Int): Boolean {
        // && binds before ||. The result is true for a book under 3 pages on page 0, or for a book
        // over 3 pages on the third-from-last page (10 pages, index 7). A book of exactly 3 pages
        // never matches.
        val isPreThree = totalPage < 3 && pageIndex == 0 || totalPage > 3 && pageIndex + 3 == totalPage
        Logger2.debug(
            "interstitial_advert",
            "totalPage " + totalPage + "  isPreThree " + isPreThree
        )
        return isPreThree
    }

    // 是否已过启动冷却期
    fun isLaunchIntervalPassed(): Boolean {
        Logger2.debug(
            "interstitial_advert",
            "launch interval " + (System.currentTimeMillis() - lastLaunchTime) + " interval " + launchIntervalMs
        )
        return System.currentTimeMillis() - lastLaunchTime >= launchIntervalMs
    }

    fun isShowIntervalPassed(day1: Boolean): Boolean {
        Logger2.debug(
            "interstitial_advert",
            "show interval " + (System.currentTimeMillis() - lastShowTime) + " interval " + if (day1) day1IntervalMs else generalUserIntervalMs
        )
        // With day1 true the gap must reach day1IntervalMs, otherwise generalUserIntervalMs.
        return System.currentTimeMillis() - lastShowTime >= (if (day1)
            day1IntervalMs else
            generalUserIntervalMs)

    }

    fun recordShowTime() {
        lastShowTime = System.currentTimeMillis()
    }

    fun recordLaunchTime() {
        lastLaunchTime = System.currentTimeMillis()
    }


    /**
     * 组合概率决策：满足概率 & 各门限
     */
    fun shouldShowBanner(day1: Boolean, groupValue: String): Boolean {
        Logger2.debug("interstitial_advert", "banner day1: $day1 times: ${getAdTimes()}")
        // Day-1 users never get this ad. Otherwise all four checks must hold; for example, with a
        // rate of 30, a roll of 29 passes and 30 fails.
        if (day1) return false
        val roll = Random.nextInt(100)
        val rate = textScreenRate
        val readTime = TodayReadTimeTracker.instance.getReadTime()
        Logger2.debug(
            "interstitial_advert",
            "banner random $roll rate $rate read time $readTime read time limit $readTimeLimitS"
        )
        return TodayReadTimeTracker.instance.getReadTime() > readTimeLimitS
                && roll < textScreenRate
                && isLaunchIntervalPassed()
                && isShowIntervalPassed(false)
    }


    // 章节结束是否显示
    fun shouldShowChapterEnd(day1: Boolean, groupValue: String): Boolean {
        Logger2.debug("interstitial_advert", "chapter day1: $day1 times: ${getAdTimes()}")
        // Same gate as shouldShowBanner, but rolled against chapterEndRate.
        if (day1) return false
        val roll = Random.nextInt(100)
        val rate = chapterEndRate
        val readTime = TodayReadTimeTracker.instance.getReadTime()
        Logger2.debug(
            "interstitial_advert",
            "chapter random $roll rate $rate read time $readTime read time limit $readTimeLimitS"
        )
        return TodayReadTimeTracker.instance.getReadTime() > readTimeLimitS
                && roll < chapterEndRate
                && isLaunchIntervalPassed()
                && isShowIntervalPassed(false)
    }

    /**
     * 远端配置应用
     */
    fun applyConfig(data: AdProbabilityConfigBean.DataBean?) {
        // With null data or no readerAdvert, every field keeps its current value. Otherwise each
        // key falls back to its own default on its own.
        val readerAdvert = data?.configJsonModel?.readerAdvert ?: return
        textScreenRate = parseIntConfig(readerAdvert, "textScreenRate", 0)
        chapterEndRate = parseIntConfig(readerAdvert, "chapterEndRate", 0)
        launchIntervalMs =
            parseIntConfig(
                readerAdvert,
                "reopenAppReadTime",
                5
            ) * 60 * 1000
        readTimeLimitS =
            parseIntConfig(readerAdvert, "toDayTotalReadTime", 5) * 60

        chapterNo = parseIntConfig(readerAdvert, "chapterNo", 3)

        day1MaxTimes = parseIntConfig(readerAdvert, "day1ProtectionMax", 6)
        day1IntervalMs =
            parseIntConfig(readerAdvert, "day1ProtectionSecond", 80) * 1000

        // The fallback here is 40 s, giving 40000 ms, which differs from the field's starting 5000
        // ms.
        generalUserIntervalMs =
            parseIntConfig(readerAdvert, "generalUserProtectionSecond", 40) * 1000
    }



    companion object {
        @JvmField
        val instance = InterstitialAdPolicy()
    }
}
