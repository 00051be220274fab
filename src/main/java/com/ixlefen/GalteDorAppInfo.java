/*
 * Adapts a native ad's app details to the ATAdAppInfo interface. The constructor reads publisher,
 * version, privacy and permission links, package size, title and package name from the
 * NativeAdData once and stores them in fields. Each overridden getter then returns its stored
 * field, so values read later from the ad data are not seen here.
 */
package com.ixlefen;

import com.anythink.core.api.ATAdAppInfo;
import com.galtedor.adsdk.nativ.NativeAdData;

public class GalteDorAppInfo extends ATAdAppInfo {
    public String publisher;
    public String appVersion;
    public String privacyUrl;
    public String permissionUrl;
    public long appSize;
    public String appName;
    public String packageName;

    public GalteDorAppInfo(NativeAdData data) {
        this.publisher = data.getPublisher();
        this.appVersion = data.getAppVersion();
        this.privacyUrl = data.getPrivacyUrl();
        this.permissionUrl = data.getPermissionUrl();
        this.appSize = data.getAppPackSize();
        // The ad's title is used as the app name.
        this.appName = data.getTitle();
        this.packageName = data.package_name;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public String getAppPackageName() {
        return this.packageName;
    }

    @Override
    public String getAppPermissonUrl() {
        return this.permissionUrl;
    }

    @Override
    public String getAppPrivacyUrl() {
        return this.privacyUrl;
    }

    @Override
    public long getAppSize() {
        return this.appSize;
    }

    @Override
    public String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public String getPublisher() {
        return this.publisher;
    }

    /**
     * Neither this value nor the download count comes from the ad data; both getters return an
     * empty string.
     */
    @Override
    public String getFunctionUrl() {
        return "";
    }

    @Override
    public String getAppDownloadCount() {
        return "";
    }
}
