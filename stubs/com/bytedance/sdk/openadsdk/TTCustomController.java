// Stand-in for the Pangle (CSJ) ad SDK's TTCustomController: the privacy switches handed to the SDK.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
