/*
 * Two helpers that build an EventParams and pass it to StatisticsTracker: one for button clicks
 * with two category keys, one for page shows.
 */
package com.android.zhuishushenqi.module.task.vip

import com.ixlefen.EventParams
import com.ixlefen.StatisticsTracker

public fun addBtnClickEvent(cat1: String, cat2: String) {
    val params: EventParams = EventParams.create()
    params.put("btn_click_category1", cat1)
    params.put("btn_click_category2", cat2)
    StatisticsTracker.trackButtonClick(params)
}

public fun addPageShowEvent(category1: String?="",category2:String?="") {
    val params: EventParams = EventParams.create()
    StatisticsTracker.trackPageShowLevels(params, category1,category2)
}
