/*
 * Decides whether a second splash ad may be shown, using three remote values parsed from strings:
 * a rate, an interval in seconds and the allowed device-id endings. checkShow runs a fixed chain
 * of gates: config present, device-id ending, non-VIP, attributed user, deep reading, Day1
 * protection, a random percentage draw and a minimum spacing since the last approved show.
 * isDay1Protection and checkShow both write timestamps to AppPrefs, so a call to checkShow can
 * start a Day1 protection window and records the show time when it returns true.
 */
package com.android.zhuishushenqi.module.advert.topon.splash

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper
import com.ixlefen.AccountManager
import com.ixlefen.AdClickUtils
import com.ixlefen.AdProbabilityManager
import com.ixlefen.AdStateHolder
import com.ixlefen.AppPrefs
import com.ixlefen.AppChannelManager
import com.ixlefen.Logger4
import com.ixlefen.UserHelper

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.random.Random

class DoubleSplashConfig {

    /**
     * A percentage compared against Random.nextInt(100), where 0 or below disables the ad.
     */
    private var doubleSplashRate: Int = 0
    /**
     * The minimum number of seconds between approved shows.
     */
    private var doubleSplashInterval: Int = 0
    /**
     * The set of allowed final characters of the device id, where an empty value disables the ad.
     */
    private var doubleSplashDeviceEnd: String = ""

    /**
     * 获取上次阅读时间
     */
    private fun getLastReadTime(lastDate: String?): Long {
        if (lastDate == null || lastDate.isEmpty()) {
            return 0L
        }
        try {
            // Expects the minute-precision pattern yyyy-MM-dd HH:mm, and a null, empty or
            // unparsable value yields 0 instead of throwing.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            val parse = sdf.parse(lastDate)
            return parse?.time ?: 0
        } catch (e: Exception) {
            return 0L
        }
    }

    /**
     * @desc Day1保护期内是否屏蔽双开屏，返回true不展示
     */
    private fun isDay1Protection(): Boolean {
        // Returns true to suppress. The first matching branch decides, checking in order an active
        // protection window stored in AppPrefs, the first day of reading and then the gap since
        // the last read.
        val bean = AdStateHolder.day1AdConfig
        if (bean == null) {
            Logger4.logDebug("DoubleSplashConfig", "[Day1配置信息为空]")
            return false
        }
        val unlockProtection =
            bean.isProtectionPosition("dl_adr_doublesplash")
        if (!unlockProtection) {
            Logger4.logDebug("DoubleSplashConfig", "不包含保护广告位[${bean.day1ProtectionPosition}]")
            //不是保护广告直接放行
            return false
        }
        //是保护广告位，获取保护时长
        val day1ProtectionDays = bean.day1ProtectionDays
        if (day1ProtectionDays == 0) {
            Logger4.logDebug("DoubleSplashConfig", "没有配置保护天数")
            return false
        }
        // 上次阅读时间，用于判断与上次阅读的间隔天数
        val timestamp = lastReadTime()
        val todayDate = System.currentTimeMillis()
        val todaySec = AdClickUtils.getTodayReadSeconds()
        // Despite the name this is in seconds, so it can be compared with todaySec. A configured
        // 10 minutes becomes 600: reading 600 seconds or less today keeps protection on, and 601
        // ends it. A value of 0 never protects by reading time.
        val readMinutes = bean.day1ReadMinutes * 60
        Logger4.logDebug(
            "DoubleSplashConfig",
            "[当前时间=$todayDate][上次阅读时间=$timestamp][今日已阅读时长=${todaySec}秒][配置阅读时长=${readMinutes}秒]"
        )
        //有没有曝光广告位
        val day1Exposure = bean.day1Exposure
        // Day1保护开始时间
        val day1UnLockTime =
            AppPrefs.getInstance().getLong(
                "__sp_double_splash_unlock_day1_timestamp",
                0L
            )
        Logger4.logDebug(
            "DoubleSplashConfig",
            "[当前时间=$todayDate][Day1时间=$day1UnLockTime]" +
                    "[配置保护天数=$day1ProtectionDays][是否当日曝光=$day1Exposure]"
        )
        // With a stored start, the start day uses the full rule, which protects if there is no
        // exposure or today's reading is still within the limit. Later days below
        // day1ProtectionDays use the reading-time rule only. With 3 protection days, differences
        // 0, 1 and 2 are decided here and 3 or more fall through.
        if (day1UnLockTime > 0) {
            val subDays = AdClickUtils.getDayDifference(todayDate, day1UnLockTime)
            Logger4.logDebug("DoubleSplashConfig", "[当前时间=$todayDate][当前保护间隔=${subDays}天]")
            if (subDays == 0) {
                //保护开始当日
                return !day1Exposure || (readMinutes > 0 && todaySec <= readMinutes)
            }
            if (subDays < day1ProtectionDays) {
                //保护天数之内，仅按今日阅读时长判断
                return readMinutes > 0 && todaySec <= readMinutes
            }
        }

        //首日阅读时间
        val readHistoryTime =
            AppPrefs.getInstance().getLong("__sp_reader_first_day_read_timestamp", 0L)
        Logger4.logDebug("DoubleSplashConfig", "[当前时间=$todayDate][首日阅读时间=$readHistoryTime]")
        // On the first day of reading the protection window is started here, so later calls take
        // the branch above.
        if (readHistoryTime > 0) {
            val subDays = AdClickUtils.getDayDifference(todayDate, readHistoryTime)
            Logger4.logDebug("DoubleSplashConfig", "[当前时间=$todayDate][距离首日阅读=${subDays}天]")
            if (subDays == 0) {
                //首日阅读时间记录开启保护
                AppPrefs.getInstance().putLong(
                    "__sp_double_splash_unlock_day1_timestamp",
                    todayDate
                )
                return !day1Exposure || (readMinutes > 0 && todaySec <= readMinutes)
            }
        }
        // lastReadTime substitutes the current time when there is no usable history, so a user
        // without history is measured against now itself.
        val subDays = AdClickUtils.getDayDifference(todayDate, timestamp)
        // 判断与上次阅读时间间隔是否超过配置时间
        val intervalDays = bean.day1IntervalDays
        Logger4.logDebug(
            "DoubleSplashConfig",
            "[当前时间=$todayDate][非首次阅读距离上次阅读时长间隔=${subDays}天][上次阅读时间=$timestamp][配置间隔天数=$intervalDays]"
        )
        // A gap below day1IntervalDays gives no protection. Otherwise a new window is recorded
        // from now and the full rule applies.
        if (subDays < intervalDays) {
            return false
        }
        // 间隔时间大于配置时间支持保护，记录开始保护时间
        AppPrefs.getInstance().putLong(
            "__sp_double_splash_unlock_day1_timestamp",
            todayDate
        )
        return !day1Exposure || (readMinutes > 0 && todaySec <= readMinutes)
    }

    /**
     * 获取上次阅读时间
     */
    private fun lastReadTime(): Long {
        // Missing history, an empty date or any exception falls back to the current time. Only a
        // stored date goes through getLastReadTime, which can still return 0.
        var timestamp = System.currentTimeMillis()
        try {
            val readHistoryInfo = ReadHistoryInfoHelper.getInstance().queryLastedBook()
            if (null == readHistoryInfo) {
                timestamp = System.currentTimeMillis()
            } else {
                val lastDate = readHistoryInfo.last_Date
                if (null == lastDate || lastDate.isEmpty()) {
                    timestamp = System.currentTimeMillis()
                } else {
                    timestamp = getLastReadTime(lastDate)
                }
            }
        } catch (e: Exception) {
            timestamp = System.currentTimeMillis()
        }
        return timestamp
    }

    fun checkShow(): Boolean {
        if (doubleSplashDeviceEnd.isEmpty() || doubleSplashRate <= 0) {
            Logger4.logDebug("DoubleSplashConfig", "checkShow config null")
            return false
        }
        val deviceId = AccountManager.getDeviceId()
        // contains with a Char checks the id's last character against every character of the
        // configured set. With "02468", an id ending in 4 passes and one ending in 7 does not.
        if (null == deviceId || deviceId.isEmpty() || !doubleSplashDeviceEnd.contains(
                deviceId.last()
            )
        ) {
            Logger4.logDebug("DoubleSplashConfig", "checkShow deviceEnd not contain，deviceId:$deviceId")
            return false
        }
        //判断如果购买VIP,关闭双开屏广告
        if (AccountManager.isLogin()) {
            val user1 = UserHelper.getInstance()
            if (user1.isVip) {//购买了VIP
                Logger4.logDebug("DoubleSplashConfig", "checkShow isVip")
                return false
            }
        }
        if (!AppChannelManager.isAttributedUser()) {// 非归因用户
            Logger4.logDebug("DoubleSplashConfig", "checkShow no attributed user")
            return false
        }
        if (!AdProbabilityManager.isDeepReadTime()) {// 非深度阅读
            Logger4.logDebug("DoubleSplashConfig", "checkShow no deepRead")
            return false
        }
        // Reaching this gate can write a protection start time to AppPrefs even when a later gate
        // then rejects the show.
        if (isDay1Protection()) {//是否是保护期没到
            Logger4.logDebug("DoubleSplashConfig", "checkShow is day1 protection")
            return false
        }
        // nextInt(100) is uniform over 0..99, so a rate of 30 passes for 30 of the 100 values and
        // a rate of 100 or more always passes.
        val randomRate = Random.nextInt(100)
        if (randomRate >= doubleSplashRate) {//概率没命中
            Logger4.logDebug("DoubleSplashConfig", "checkShow randomRate small:$randomRate")
            return false
        }
        val lastShowTime = AppPrefs.getInstance().getLong("double_splash_show_time_record", 0L)
        val currentTime = System.currentTimeMillis()
        // Seconds become milliseconds, so an interval of 300 needs 300000 ms since the last
        // recorded show, and an interval of 0 imposes no spacing.
        val toMills = doubleSplashInterval * 1000
        if (currentTime - lastShowTime < toMills) {//间隔时间不够
            Logger4.logDebug("DoubleSplashConfig", "checkShow interval small")
            return false
        }
        Logger4.logDebug("DoubleSplashConfig", "checkShow show success")
        // The show time is recorded only when every gate passes, so the spacing counts from the
        // last approval, not from the last check.
        AppPrefs.getInstance().putLong(
            "double_splash_show_time_record",
            currentTime
        )
        return true
    }

    fun parseDoubleSplashDeviceEnd(doubleSplashDeviceEnd: String?) {
        // A null value clears the set, which makes checkShow return false.
        this.doubleSplashDeviceEnd = doubleSplashDeviceEnd ?: ""
    }

    fun parseDoubleSplashInterval(doubleSplashInterval: String?) {
        // A null value keeps the previous interval, and non-numeric text resets it to 0.
        if (null == doubleSplashInterval) {
            return
        }
        this.doubleSplashInterval = doubleSplashInterval.toIntOrNull() ?: 0
    }

    fun parseDoubleSplashRate(doubleSplashRate: String?) {
        if (null == doubleSplashRate) {
            return
        }
        // Non-numeric text becomes 0, which makes every later checkShow return false until a valid
        // rate arrives, while null leaves the current rate.
        this.doubleSplashRate = doubleSplashRate.toIntOrNull() ?: 0
    }

    override fun toString(): String {
        return "DoubleSplashConfig(doubleSplashRate=$doubleSplashRate, doubleSplashInterval=$doubleSplashInterval, doubleSplashDeviceEnd=$doubleSplashDeviceEnd)"
    }

}
