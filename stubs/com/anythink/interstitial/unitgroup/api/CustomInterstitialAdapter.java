// Stand-in for the TopOn (AnyThink) ad mediation SDK: CustomInterstitialAdapter.
package com.anythink.interstitial.unitgroup.api;

public abstract class CustomInterstitialAdapter {
}
