package com.zalroro.ad.yzz.config;

import android.app.Activity;

/**
 * Entry to the news ad pages. The ad service is not part of this build: no page is served, so a
 * page fails to open and the next chapter has no ad.
 */
public final class AdInitialize {

    private static final AdInitialize INSTANCE = new AdInitialize();

    public static AdInitialize getInstance() {
        return INSTANCE;
    }

    public void startAdPage(Activity activity, PageOptions options, RewardCallback callback) {
        if (callback != null) {
            callback.openPageFail(-1, "no ad");
        }
    }

    public void checkNextChapter(Activity activity, PageOptions options, CheckNextChapterCallback callback) {
        if (callback != null) {
            callback.checkResult(false);
        }
    }

    public void membershipApplySucceed() {
    }
}
