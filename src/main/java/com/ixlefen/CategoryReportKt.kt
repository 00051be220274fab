/*
 * Sends four category levels, with fresh event params, to StatisticsTracker as one button-click
 * event.
 */
@file:JvmName("CategoryReportKt")

package com.ixlefen

fun reportCategory(category1: String, category2: String, category3: String, category4: String) {
    StatisticsTracker.trackButtonClickLevels(EventParams.obtain(), category1, category2, category3, category4)
}
