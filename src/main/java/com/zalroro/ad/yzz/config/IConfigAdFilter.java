package com.zalroro.ad.yzz.config;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Tells whether an ad of each network is to be left out of a page.
 */
public interface IConfigAdFilter {

    boolean needFilterAd(NativeResponse baidu, String adId);

    boolean needFilterAd(TTNativeAd toutiao, String adId);

    boolean needFilterAd(KsNativeAd kuaishou, String adId);

    boolean needFilterAd(NativeUnifiedADData guangdiantong, String adId);
}
