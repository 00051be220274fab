// Stand-in for the Baidu Mobads ad SDK's SplashInteractionListener: events of a splash ad; a load reports onAdFailed.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
