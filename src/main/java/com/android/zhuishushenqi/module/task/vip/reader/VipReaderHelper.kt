package com.android.zhuishushenqi.module.task.vip.reader

import com.android.zhuishushenqi.module.audio.chapter.util.appContext

/** True once the user opened VIP from the reader; the reader then shows no page adverts. */
var hasOpenVipInReader: Boolean = false

/** How many adverts the reader has shown in this process. */
private var readerAdExposureCount: Int = 0

fun recordAdExposureForReader() {
    readerAdExposureCount++
}

/**
 * Seconds left of the charge offer: -1 when the offer carries no duration, -2 when it is over.
 */
fun getPopLeftTime(data: VipReaderChargeData): Long {
    if (data.ttl <= 0) return -1
    val left = data.beginTimestamp + data.ttl - data.nowTimestamp
    return if (left <= 0) -2 else left
}

/** The countdown's text, with %s for the time left. */
fun getPopTimerDesc(data: VipReaderChargeData): String {
    val desc = data.copyWriting?.smallDesc
    return if (desc != null && desc.contains("%s")) desc else "%s"
}

/** The largest text size of the countdown, in pixels (12sp). */
fun getSMaxTextSize(): Int = (12 * appContext.resources.displayMetrics.scaledDensity).toInt()

/** Seconds before the first offer popup closes by itself. */
fun getPopAutoClosePeriod(): Int = 3
