/*
 * Forwards the three TTNativeAd interaction callbacks of a BaseInformationAd to the static v call,
 * each under its own negative integer. Click and creative click pass both the clicked view and the
 * ad, while onAdShow passes only the ad.
 */
package com.zalroro.ad.yzz.informationad;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public final class TtNativeAdListener implements TTNativeAd.AdInteractionListener {

    public final BaseInformationAd outer;

    public TtNativeAdListener(BaseInformationAd outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd tTNativeAd) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13010, this, view, tTNativeAd);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13009, this, view, tTNativeAd);
    }

    @Override
    public void onAdShow(TTNativeAd tTNativeAd) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13012, this, tTNativeAd);
    }
}
