// Stand-in for the Kuaishou ad SDK: KsSplashScreenAd.
package com.kwad.sdk.api;

public interface KsSplashScreenAd {
}
