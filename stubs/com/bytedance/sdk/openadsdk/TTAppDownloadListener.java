// Stand-in for the Pangle (CSJ) ad SDK: TTAppDownloadListener.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
