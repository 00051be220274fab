/*
 * Receives click, error, exposure and status events for one NativeUnifiedADData and forwards each
 * to the static v call with this listener under a distinct negative integer. The exposed flag is
 * the only mutable state and starts as false. The ad data and the owning BaseInformationAd are
 * fixed at construction.
 */
package com.zalroro.ad.yzz.informationad;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventListener implements NativeADEventListener {

    public boolean exposed;

    public final BaseInformationAd outer;

    public final NativeUnifiedADData nativeAd;

    public NativeAdEventListener(BaseInformationAd outer, NativeUnifiedADData nativeAd) {
        this.outer = outer;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onADClicked() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13118, this, null);
    }

    @Override
    public void onADError(AdError adError) {
        // The AdError object is handed on as received.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13117, this, adError);
    }

    @Override
    public void onADExposed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13120, this, null);
    }

    @Override
    public void onADStatusChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13119, this, null);
    }
}
