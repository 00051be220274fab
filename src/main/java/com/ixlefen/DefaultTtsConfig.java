package com.ixlefen;

import android.content.Context;

/**
 * The app's speech engine settings. No speech service account is configured, so the account
 * values are empty; the licence and resources live in the app's files directory.
 */
public class DefaultTtsConfig implements TtsConfig {

    @Override
    public Context getApplication() {
        return GlobalConfig.getInstance().getContext().getApplicationContext();
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getCluster() {
        return "";
    }

    @Override
    public String getLicenseName() {
        return "";
    }

    @Override
    public String getLicenseBusinessId() {
        return "";
    }

    @Override
    public String getLicenseDirectory() {
        return getApplication().getFilesDir().getAbsolutePath();
    }

    @Override
    public String getLicenseFile() {
        return getLicenseDirectory();
    }

    @Override
    public String getLicensePath() {
        return getLicenseDirectory();
    }

    @Override
    public String getLogLevel() {
        return "";
    }

    @Override
    public String getDebugPath() {
        return getLicenseDirectory();
    }
}
