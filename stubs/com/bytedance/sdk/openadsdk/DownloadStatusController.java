// Stand-in for the Pangle (CSJ) ad SDK's DownloadStatusController: control of an ad's app download (never created, here).
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
}
