package com.ixlefen;

import com.alimm.tanx.core.ad.view.TanxAdView;

/**
 * 广告业务相关
 */
public interface AdCallback extends TanxBidAdSlot {
    /**
     * 渲染广告
     *
     * @param view 广告View
     * @param data 广告数据
     */
    void renderAd(TanxAdView view, AdData data);

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告事件
     */
    void onAdEvent(String key, String data);

}
