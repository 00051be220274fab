/*
 * Handles the direct-ad response for the list path of PacketAdManager. It selects one ad with
 * selectDirectAd type 0 and logs the outcome under platform code 1000, then either posts the ad to
 * the manager's handler or falls back to showClassifyOneAd.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;

public class ListAdCallback implements ResponseCallback<DirectAdBean> {
    public final PacketAdManager manager;
    public final String position;

    public ListAdCallback(PacketAdManager manager, String position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onSuccess(DirectAdBean response) {
        DirectAdBean.DataBean.AdvertsBean advertsBean = this.manager.selectDirectAd(response, this.position, 0);
        // No usable ad (null or empty response, or no entry inside its date range) logs event 7
        // and falls back.
        if (advertsBean == null) {
            this.manager.recordAdEvent(7, 1000, this.position);
            this.manager.showClassifyOneAd(this.position);
            return;
        }
        this.manager.recordAdEvent(6, 1000, this.position);
        this.manager.handler.post(new ListAdPostRunnable(this, advertsBean));
    }

    @Override
    public void onFailure(ApiError error) {
        this.manager.showClassifyOneAd(this.position);
        this.manager.recordAdEvent(8, 1000, this.position);
    }
}
