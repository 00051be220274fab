// Stand-in for the Pangle (CSJ) ad SDK: DownloadStatusController.
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
}
