// Stand-in for the Kuaishou ad SDK: KsNativeAd.
package com.kwad.sdk.api;

public interface KsNativeAd {
}
