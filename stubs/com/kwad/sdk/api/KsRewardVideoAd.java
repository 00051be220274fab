// Stand-in for the Kuaishou ad SDK: KsRewardVideoAd.
package com.kwad.sdk.api;

public interface KsRewardVideoAd {
}
