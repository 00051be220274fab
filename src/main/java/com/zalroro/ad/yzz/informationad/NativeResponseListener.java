/*
 * Handles NativeResponse interaction callbacks for one AdItem of a BaseInformationAd: exposure,
 * exposure failure, status change, click and union click. Each goes to the static v call with this
 * listener and a distinct negative integer. The clicked flag is the only mutable field and starts
 * as false. The item and response are fixed at construction, so one listener serves a single
 * response.
 */
package com.zalroro.ad.yzz.informationad;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;

public final class NativeResponseListener implements NativeResponse.AdInteractionListener {

    public boolean clicked;

    public final BaseInformationAd outer;

    public final AdItem item;

    public final NativeResponse response;

    public NativeResponseListener(BaseInformationAd outer, AdItem item, NativeResponse response) {
        this.outer = outer;
        this.item = item;
        this.response = response;
    }

    @Override
    public void onADExposed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13019, this, null);
    }

    @Override
    public void onADExposureFailed(int errorCode) {
        // The error code is the only argument passed on for a failed exposure.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13014, this, errorCode);
    }

    @Override
    public void onADStatusChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13013, this, null);
    }

    @Override
    public void onAdClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13016, this, null);
    }

    @Override
    public void onAdUnionClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13015, this, null);
    }
}
