// Stand-in for the Kuaishou ad SDK: NativeAdExtraData.
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
}
