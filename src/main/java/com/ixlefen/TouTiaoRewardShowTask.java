/*
 * Delayed show step for a loaded TouTiao ad: it shows the ad on the activity captured by
 * TouTiaoInitCallback, then notifies listeners that implement AdShowCallback.
 */
package com.ixlefen;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TouTiaoRewardShowTask implements Runnable {
    public final TouTiaoRewardLoader loader;
    public final TTRewardVideoAd ad;

    public TouTiaoRewardShowTask(TouTiaoRewardLoader loader, TTRewardVideoAd ad) {
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public void run() {
        this.ad.showRewardVideoAd(this.loader.initCallback.activity);
        AdManager.notifyAdShow(this.loader.initCallback.adManager, this.loader.initCallback.adCallback);
    }
}
