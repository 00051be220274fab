/*
 * Answers a yes-or-no filter question for native ads from four ad SDKs, given an ad id. Each
 * method hands its receiver and arguments to the protection SDK's dispatcher under a negative key
 * of its own, and gets its boolean result back from the dispatcher's z variant. setFilterConfig
 * supplies the page configuration to the dispatcher. matchesRule checks an ad id against a page
 * list the same way.
 */
package com.zalroro.ad.yzz.help;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.zalroro.ad.yzz.config.IConfigAdFilter;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;

public final class AdFilter implements IConfigAdFilter {

    /**
     * Public, and never assigned by this class's own Java code; the dispatcher can reach it
     * through the this reference passed on each call.
     */
    public AdPageController filterConfig;

    public final void setFilterConfig(AdPageController config) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12825, this, config);
    }

    /**
     * Java picks among the four needFilterAd overloads by the static type of the ad argument, so a
     * caller holding a plain Object must cast it first.
     */
    @Override
    public boolean needFilterAd(NativeResponse baidu, String adId) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12827, this, baidu, adId);
    }

    @Override
    public boolean needFilterAd(TTNativeAd toutiao, String adId) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12822, this, toutiao, adId);
    }

    @Override
    public boolean needFilterAd(KsNativeAd kuaishou, String adId) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12821, this, kuaishou, adId);
    }

    @Override
    public boolean needFilterAd(NativeUnifiedADData guangdiantong, String adId) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12824, this, guangdiantong, adId);
    }

    public final boolean matchesRule(String adId, String pageList) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12828, this, adId, pageList);
    }
}
