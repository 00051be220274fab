// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATInterstitialListener.
package com.anythink.interstitial.api;

public interface ATInterstitialListener {
}
