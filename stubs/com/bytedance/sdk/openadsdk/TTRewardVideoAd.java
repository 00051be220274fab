// Stand-in for the Pangle (CSJ) ad SDK: TTRewardVideoAd.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
