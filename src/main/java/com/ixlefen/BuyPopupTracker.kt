package com.ixlefen

/** Tracks the answer given on the subscription buy popup: buy, or close. */
object BuyPopupTracker {

    fun trackBuyClick(isBuy: Boolean) {
        SensorsEventTracker.track("SubRemindPopupClick", EventParams.create().put("is_buy", isBuy))
    }
}
