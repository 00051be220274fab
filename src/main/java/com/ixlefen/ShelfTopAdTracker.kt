/*
 * Counts exposures and clicks of shelf-top ads in ShelfTopPreference and reports which ad ids have
 * reached a limit. Recording an event adds the id to a comma-separated list and bumps a counter.
 * Limits are packed into one Int per id. Every key embeds the day returned by getStoredDate, so
 * when a new clear period starts, fresh keys are used.
 */
@file:JvmName("ShelfTopAdTracker")

package com.ixlefen

import android.text.TextUtils
import com.android.zhuishushenqi.module.audio.chapter.util.appContext
import com.sollalix.zhuishushenqi.model.BookShelfTopRecommendBookResponse
import java.util.Calendar

/**
 * 保存广告ID
 */
fun saveAdId(adId: String) {
    // Going through getIdsKey can trigger the period reset first. An id is appended only if
    // absent, so recording "a", then "b", then "a" leaves "a,b".
    val storedDate = getIdsKey()
    val ids = getPreference().getString(storedDate, "")
    if (TextUtils.isEmpty(ids)) {
        getPreference().putString(storedDate, adId)
    } else if (!ids.split(",").contains(adId)) {
        getPreference().putString(storedDate, "$ids,$adId")
    }
}

fun clickKey(bookId: String): String {
    return "_shelf_top_ad_click_id_${getStoredDate()}$bookId"
}

/**
 * 获取日期保存键
 */
fun getDateKey(): Int {
    val today = Calendar.getInstance()
    var storedDate = 0
    try {
        // The local date as a count of days since 1970-01-01, so two dates subtract to the days
        // between them.
        storedDate =
            ((today.timeInMillis + today[Calendar.ZONE_OFFSET] + today[Calendar.DST_OFFSET]) / 86400000L).toInt()
    } catch (e: Exception) {
    }
    return storedDate
}

fun exposureKey(bookId: String): String {
    return "_shelf_top_ad_expo_id_${getStoredDate()}$bookId"
}

/**
 * 获取已达到曝光上限或点击上限的广告ID列表
 */
fun getValidAdIds(): String {
    val ids = getPreference().getString(getIdsKey(), "")
    if (!TextUtils.isEmpty(ids)) {
        val adIdList = try {
            ids.split(",")
        } catch (e: Exception) {
            null
        } ?: return ""
        return adIdList.toMutableList().let { adIdList ->
            val validAdIdList = mutableListOf<String>()
            for (adId in adIdList) {
                val limit = getPreference().getInt(limitKey(adId), 0)
                val exposured = getPreference().getInt(exposureKey(adId), -1)
                val clicked = getPreference().getInt(clickKey(adId), -1)
                // The exposure limit sits in the high 16 bits and the click limit in the low 16.
                // For example, exposure 3 and click 2 are stored as 196610: shifting right by 16
                // gives 3, and shifting left then right by 16 drops the high half and gives 2.
                val exposureLimit = limit shr 16
                val clickLimit = limit shl 16 shr 16
                // A limit of 0 or less means that side has no limit. A missing counter reads as
                // -1, so an id with no counted events is never reported. An id is reported once
                // either counter reaches its positive limit.
                if (exposureLimit <= 0 || exposured < exposureLimit) {
                    if (clickLimit <= 0 || clicked < clickLimit) {
                        continue
                    } else {
                        validAdIdList.add(adId)
                    }
                } else {
                    validAdIdList.add(adId)
                }
            }
            if (validAdIdList.isEmpty()) return@let ""
            return@let TextUtils.join(",", validAdIdList)
        }
    } else return ""
}

fun getIdsKey(): String {
    return "shelf_top_ad_click_ids_${getStoredDate()}"
}

fun getStoredDate(): Int {
    var storedDate = getPreference().getInt("shelf_top_ad_last_day", 0)
    val today = getDateKey()
    // With a period of 7, a stored day of 19000 and today 19007 give 7 >= 7. clearAll() then runs
    // before 19007 is written as the new day. A stored value of 0 always resets.
    if (storedDate == 0 || (today - storedDate) >= getClearPeriod()) {
        ShelfTopPreference.clearAll()
        getPreference().putInt("shelf_top_ad_last_day", today)
        storedDate = today
    }
    return storedDate
}

fun limitKey(limitId: String): String {
    return "shelf_top_ad_limit${getStoredDate()}$limitId"
}

fun getClearPeriod(): Int {
    val config = AppConfigUtil.getConfig(appContext, "shelf_top_ad_clear_period")
    val configDefault = config.isNullOrEmpty()
    // A missing, empty or non-integer config falls back to 7 days.
    return if (configDefault) 7 else try {
        config.toInt()
    } catch (e: Exception) {
        7
    }
}

fun incrementCounter(key: String) {
    getPreference().putInt(key, getPreference().getInt(key, 0) + 1)
}

fun getPreference(): ShelfTopPreference = ShelfTopPreference.getShelfTopPreference()

fun recordClick(adId: String?) {
    adId ?: return
    // The id is saved before counting so that getValidAdIds, which only walks the saved list, can
    // find it.
    saveAdId(adId)
    incrementCounter(clickKey(adId))
}

fun recordExposure(adId: String?) {
    adId ?: return
    saveAdId(adId)
    incrementCounter(exposureKey(adId))
}

/**
 * 存储指定的活动信息，用于记录一大图广告曝光上限和点击上限
 * @param info 活动信息
 */
fun saveBigImageAdStats(info: BookShelfTopRecommendBookResponse.RecommendActivityBean?) {
    if (!(info == null || "一大图" != info.style)) {
        // Only non-null entries whose style is 一大图 are stored; others leave any earlier limit
        // untouched.
        getPreference().putInt(limitKey(info.adid), info.exposure shl 16 or info.click)
    }
}
