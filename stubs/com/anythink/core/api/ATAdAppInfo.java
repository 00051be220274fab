// Stand-in for the TopOn (AnyThink) ad SDK's ATAdAppInfo: the app details of a download ad.
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getAppName();

    public abstract String getAppPackageName();

    public abstract String getAppVersion();

    public abstract String getPublisher();

    public abstract long getAppSize();

    public abstract String getAppDownloadCount();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();

    public abstract String getFunctionUrl();

    public boolean canHandleFunctionClick() {
        return false;
    }

    public void functionUrlClick() {
    }
}
