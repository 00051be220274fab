package com.ixlefen

/**
 * The ad click helpers of AdUtils.kt under the object name their callers use, with the log calls
 * they make under other names; every log goes through logDebug.
 */
object AdClickUtils {

    @JvmStatic
    @JvmOverloads
    fun logDebug(msg: String, tag: String = "AdClickDev") = com.ixlefen.logDebug(msg, tag)

    @JvmStatic
    @JvmOverloads
    fun logDebugIfEnabled(msg: String, tag: String = "AdClickDev") = com.ixlefen.logDebug(msg, tag)

    @JvmStatic
    fun logWithTag(msg: String, tag: String) = com.ixlefen.logDebug(msg, tag)

    @JvmStatic
    fun log(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun logAction(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun logEvent(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun logMessage(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun logTask(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun priceCallback(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun orDefault(text: String?, defaultText: String): String = textOrDefault(text, defaultText)

    @JvmStatic
    fun getDayDifference(startTimeMillis: Long, endTimeMillis: Long): Int =
        com.ixlefen.getDayDifference(startTimeMillis, endTimeMillis)

    @JvmStatic
    fun randomHitPercent(percent: Int, logTag: String): Boolean = com.ixlefen.randomHitPercent(percent, logTag)

    @JvmStatic
    fun getAdTypeName(adType: String?): String = com.ixlefen.getAdTypeName(adType)

    @JvmStatic
    fun getTodayReadMinutes(): Int = com.ixlefen.getTodayReadMinutes()

    @JvmStatic
    fun getTodayReadSeconds(): Int = com.ixlefen.getTodayReadSeconds()

    @JvmStatic
    fun reportReadTime(readDuration: Long) = com.ixlefen.reportReadTime(readDuration)

    @JvmStatic
    fun saveReadDuration(readTimeSeconds: Int) = com.ixlefen.saveReadDuration(readTimeSeconds)

    @JvmStatic
    @JvmOverloads
    fun trackAdTaskReward(adIncentive: String?, awardType: String?, origin: AdPlacementInfo?, taskType: String? = null) =
        com.ixlefen.trackAdTaskReward(adIncentive, awardType, origin, taskType)

    /** The landing page closes; a finished browse earns its reward. */
    @JvmStatic
    @JvmOverloads
    fun trackAdPageExit(adPlaceId: String?, isFinish: Boolean = false, isScanEnd: Boolean = false) =
        trackAdPageClosed(adPlaceId, isAdReward = isFinish && isScanEnd)
}
