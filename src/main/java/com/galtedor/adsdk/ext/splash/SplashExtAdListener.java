package com.galtedor.adsdk.ext.splash;

/**
 * Callbacks for one splash request. The three ints carry the floor price, the final price and
 * the ad's own ECPM or bid.
 */
public interface SplashExtAdListener {
    void onADLoaded(long expireTimestamp, int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onADPresent(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onADClicked(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onADTick(long millisUntilFinished);
    void onADDismissed();
    void onADError(int errorCode);
    void onECPMFailed(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
}
