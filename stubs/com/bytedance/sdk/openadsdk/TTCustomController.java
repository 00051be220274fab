// Stand-in for the Pangle (CSJ) ad SDK: TTCustomController.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
