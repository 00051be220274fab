// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATSplashAd.
package com.anythink.splashad.api;

public class ATSplashAd {
}
