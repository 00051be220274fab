package com.galtedor.adsdk.base;

import java.io.Serializable;

/**
 * The app an ad downloads: its URL, file name, name, icon and package. Built with
 * {@link Builder}; passed to the download confirmation in an intent.
 */
public class AdInfo implements Serializable {

    private String downloadUrl;
    private String fileName;
    private String appName;
    private String iconUrl;
    private String packageName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public static class Builder {

        private final AdInfo info = new AdInfo();

        public Builder url(String url) {
            info.downloadUrl = url;
            return this;
        }

        public Builder fileName(String fileName) {
            info.fileName = fileName;
            return this;
        }

        public Builder appName(String appName) {
            info.appName = appName;
            return this;
        }

        public Builder iconUrl(String iconUrl) {
            info.iconUrl = iconUrl;
            return this;
        }

        public Builder packageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public AdInfo build() {
            return info;
        }
    }
}
