/*
 * Receives the detail direct-ad response for AdManager2. On success it picks the best in-date ad
 * (screen type 0), records event 1000 step 7 when none is found, and hands the ad, possibly null,
 * to dispatchAdResult, which falls back to cached advertisers for a null ad. A failure is posted
 * to the manager's handler as a DetailFailureRunnable, but only when a result callback exists.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;

public class DetailAdCallback implements ResponseCallback<DirectAdBean> {
    public final AdManager2 adManager;
    public final AdResultCallback callback;
    public final String alias;
    public final String position;
    public final String bookId;

    public DetailAdCallback(AdManager2 adManager, AdResultCallback callback, String alias, String position, String bookId) {
        this.adManager = adManager;
        this.callback = callback;
        this.alias = alias;
        this.position = position;
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(DirectAdBean direct) {
        DirectAdBean.DataBean.AdvertsBean ad = AdManager2.selectAdvert(this.adManager, direct, this.alias, 0);
        if (ad == null) {
            AdEventTracker.reportRecordAd(1000, this.position, String.valueOf(1000), this.bookId, 7);
        }
        AdManager2.dispatchAdResult(this.adManager, ad, this.alias, this.position, this.callback);
    }

    @Override
    public void onFailure(ApiError error) {
        if (this.callback != null) {
            this.adManager.handler.post(new DetailFailureRunnable(this, error));
        }
    }
}
