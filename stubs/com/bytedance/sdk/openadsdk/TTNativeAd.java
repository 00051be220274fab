// Stand-in for the Pangle (CSJ) ad SDK: TTNativeAd.
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
}
