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

    @JvmStatic
    fun logAdEvent(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun showDebugMessage(msg: String) = com.ixlefen.logDebug(msg)

    @JvmStatic
    fun isFirstDayLaunch(): Boolean = com.ixlefen.isFirstDayLaunch()

    @JvmStatic
    fun isReadTimeReached(depthReadingDuration: Int): Boolean = com.ixlefen.isReadTimeReached(depthReadingDuration)

    @JvmStatic
    fun randomHitPerMille(perMille: Int, logTag: String): Boolean = com.ixlefen.randomHitPerMille(perMille, logTag)

    @JvmStatic
    @JvmOverloads
    fun trackAdBrowseGuide(adIncentive: String?, adPlaceId: String?, awardType: String?, taskType: String? = null) =
        com.ixlefen.trackAdBrowseGuide(adIncentive, adPlaceId, awardType, taskType)

    @JvmStatic
    @JvmOverloads
    fun trackAdPageClosed(adPlaceId: String?, isAdPopup: Boolean = false, isAdReward: Boolean = false, taskType: String? = null) =
        com.ixlefen.trackAdPageClosed(adPlaceId, isAdPopup, isAdReward, taskType)

    /** The browse guide page shows. */
    @JvmStatic
    fun reportGuidePageShown(adIncentive: String?, adPlaceId: String?, awardType: String?) =
        com.ixlefen.trackAdBrowseGuide(adIncentive, adPlaceId, awardType)

    /** The guide's gesture shows. */
    @JvmStatic
    fun reportGuideGestureShown(adIncentive: String?, adPlaceId: String?) = trackAdGesture(adIncentive, adPlaceId)

    /** An ad with a reward shows in its scene. */
    @JvmStatic
    fun trackAdShow(adIncentive: String?, adPlaceId: String?, rewardMinutes: Int) =
        EventTracker.track("AdShow", createAdParams(adIncentive, adPlaceId))

    /** The login guide, which a guest's reward waits on, shows. */
    @JvmStatic
    fun trackLoginGuideShown() = trackLoginToast()

    @JvmStatic
    @JvmOverloads
    fun trackReward(adIncentive: String?, awardType: String?, origin: AdPlacementInfo?, taskType: String? = null) =
        com.ixlefen.trackAdTaskReward(adIncentive, awardType, origin, taskType)

    /** The reward a guest earns once logged in. */
    @JvmStatic
    fun trackLoginReward(adIncentive: String?, awardType: String?, origin: AdPlacementInfo?) =
        com.ixlefen.trackAdTaskReward(adIncentive, awardType, origin)
}
