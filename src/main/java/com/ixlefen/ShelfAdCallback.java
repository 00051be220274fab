/*
 * Handles the CPM direct-ad response for the shelf path. It selects the first qualifying ad with
 * selectDirectAd type 2 and logs under code 1001, then either stamps and posts the ad to the
 * manager's handler or falls back to showClassifyOneAd.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;

public class ShelfAdCallback implements ResponseCallback<DirectAdBean> {
    public final PacketAdManager manager;
    public final String position;

    public ShelfAdCallback(PacketAdManager manager, String position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onSuccess(DirectAdBean response) {
        DirectAdBean.DataBean.AdvertsBean advertsBean = this.manager.selectDirectAd(response, this.position, 2);
        if (advertsBean == null) {
            this.manager.showClassifyOneAd(this.position);
            this.manager.recordAdEvent(7, 1001, this.position);
            return;
        }
        this.manager.recordAdEvent(6, 1001, this.position);
        // Stamped before posting, so postAdvertEvent copies this request time into the advert
        // data.
        advertsBean.requestTime = AdvertReporter.currentTimeString();
        this.manager.handler.post(new ShelfAdPostRunnable(this, advertsBean));
    }

    @Override
    public void onFailure(ApiError error) {
        this.manager.recordAdEvent(8, 1001, this.position);
        this.manager.showClassifyOneAd(this.position);
    }
}
