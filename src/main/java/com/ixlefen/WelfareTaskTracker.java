package com.ixlefen;

/**
 * Follows the welfare tab: each time it shows, the red-packet task counts are fetched again.
 */
public class WelfareTaskTracker {
    public static final WelfareTaskTracker instance = new WelfareTaskTracker();

    public void onTabShow() {
        AppStats.instance.refreshTaskCount();
    }
}
