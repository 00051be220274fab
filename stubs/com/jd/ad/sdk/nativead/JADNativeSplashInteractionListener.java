// Stand-in for the JD ad SDK's JADNativeSplashInteractionListener: events of a shown splash ad (never called, here).
package com.jd.ad.sdk.nativead;

import android.view.View;

public interface JADNativeSplashInteractionListener {
    void onExposure();

    void onClick(View view);

    void onClose(View view);

    void onCountdown(int seconds);
}
