/*
 * AdEventHelper holds no state of its own. reset passes only this object to the static v call, and
 * handleEvent also passes the given InformationAdView.
 */
package com.zalroro.ad.yzz.informationad;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class AdEventHelper {

    public final void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13062, this, null);
    }

    public final void handleEvent(InformationAdView view) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13061, this, view);
    }
}
