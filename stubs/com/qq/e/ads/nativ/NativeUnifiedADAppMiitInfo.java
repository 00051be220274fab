// Stand-in for the GDT ad SDK's NativeUnifiedADAppMiitInfo: the app details of an ad (never created, here).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    long getPackageSizeBytes();

    String getDescriptionUrl();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
