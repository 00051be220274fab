// Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant: the constants the callers compare with.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
