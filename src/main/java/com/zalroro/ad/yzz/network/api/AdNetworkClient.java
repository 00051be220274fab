package com.zalroro.ad.yzz.network.api;

import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;

import java.util.List;

/**
 * Loads ads from the ad network.
 */
public class AdNetworkClient {

    /** Receives the loaded ad items, or the error. */
    public interface AdLoadCallback {
        void loadAdSuccess(List<AdAdapterItem> adList);

        void loadAdError(int errorCode, String msg);
    }
}
