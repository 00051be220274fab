// Stand-in for the Pangle (CSJ) ad SDK's ComplianceInfo: the app details of an ad (never created, here).
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getFunctionDescUrl();

    String getPrivacyUrl();

    String getPermissionUrl();
}
