/*
 * Delayed show step for a KuaiShou ad: it shows the ad stored on the manager if one is set and the
 * activity is neither finishing nor destroyed, then notifies AdShowCallback listeners whether or
 * not the ad was shown.
 */
package com.ixlefen;

public class KsRewardShowTask implements Runnable {
    public final KsRewardLoader loader;

    public KsRewardShowTask(KsRewardLoader ksRewardLoader) {
        this.loader = ksRewardLoader;
    }

    @Override
    public void run() {
        if (AdManager.getKsRewardVideoAd(this.loader.adManager) != null
                && !this.loader.activity.isFinishing()
                && !this.loader.activity.isDestroyed()) {
            AdManager.getKsRewardVideoAd(this.loader.adManager).showRewardVideoAd(this.loader.activity, null);
        }
        AdManager.notifyAdShow(this.loader.adManager, this.loader.adCallback);
    }
}
