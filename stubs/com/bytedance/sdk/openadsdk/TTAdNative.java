// Stand-in for the Pangle (CSJ) ad SDK: TTAdNative.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
