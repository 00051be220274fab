/*
 * Receives the page direct-ad response for AdManager2. On success it takes the first ad that
 * passes show limits and schedule (screen type 2), stamps its request time, records event 1001
 * step 7 when none is left, and hands the result to dispatchAdResult. A failure is posted to the
 * manager's handler as a PageFailureRunnable when a callback exists.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;

public class PageAdCallback implements ResponseCallback<DirectAdBean> {
    public final AdManager2 adManager;
    public final AdResultCallback callback;
    public final String alias;
    public final String position;
    public final String bookId;

    public PageAdCallback(AdManager2 adManager, AdResultCallback callback, String alias, String position,
                          String bookId) {
        this.adManager = adManager;
        this.callback = callback;
        this.alias = alias;
        this.position = position;
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(DirectAdBean direct) {
        DirectAdBean.DataBean.AdvertsBean ad = AdManager2.selectAdvert(this.adManager, direct, this.alias, 2);
        if (ad != null) {
            // showAdvert later copies this value into the AdvertData's requestTime.
            ad.requestTime = AdvertReporter.currentTimeString();
        }
        if (ad == null) {
            AdEventTracker.reportRecordAd(1001, this.position, String.valueOf(1001), this.bookId, 7);
        }
        AdManager2.dispatchAdResult(this.adManager, ad, this.alias, this.position, this.callback);
    }

    @Override
    public void onFailure(ApiError error) {
        if (this.callback != null) {
            this.adManager.handler.post(new PageFailureRunnable(this, error));
        }

    }
}
