// Stand-in for the Pangle (CSJ) ad SDK: AdSlot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
}
