package com.galtedor.adsdk.ext.video;

/**
 * Callbacks for one reward video request. The three ints carry the floor price, the final price
 * and the ad's own ECPM or bid.
 */
public interface RewardVideoExtAdListener {
    void onADCached(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onADShow(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onADClick(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
    void onReward();
    void onVideoComplete();
    void onADClose();
    void onADError(int errorCode);
    void onECPMFailed(int sspFloorPrice, int sspCrowdPrice, int SDKEcpm);
}
