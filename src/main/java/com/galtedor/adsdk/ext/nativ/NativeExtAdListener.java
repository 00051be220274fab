package com.galtedor.adsdk.ext.nativ;

import java.util.List;

/**
 * Callbacks for one native request: the ads loaded, an error, or a bid below the price.
 */
public interface NativeExtAdListener {
    void onADLoaded(List<NativeExtAdData> ads);
    void onADError(int errorCode);
    void onECPMFailed(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
}
