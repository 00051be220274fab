package com.galtedor.adsdk.ext.interstitial;

/**
 * Callbacks an interstitial implementation uses to report to its caller; the price callbacks pass
 * the floor price, the final price and the network's own price, in that order.
 */
public interface InterstitialExtAdListener {
    void onADReceive();
    void onADExposure(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onADClicked(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onADError(int errorCode);
    void onECPMFailed(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
}
