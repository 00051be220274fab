// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATInterstitial.
package com.anythink.interstitial.api;

public class ATInterstitial {
}
