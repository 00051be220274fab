// Stand-in for the Pangle (CSJ) ad SDK: CSJSplashAd.
package com.bytedance.sdk.openadsdk;

public interface CSJSplashAd {
}
