package com.ixlefen;

/** Actions of the reader's menu entries. */
public final class ReaderActionHelper {

    /** Counts a tap on the menu's customer-service entry. */
    public static void onServiceEntryClicked() {
        StatisticsTracker.trackButtonClickLevels(null, "专属客服", "阅读器");
    }
}
