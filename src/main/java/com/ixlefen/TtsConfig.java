package com.ixlefen;

import android.content.Context;

/** The account, licence and resource settings the speech engine is started with. */
public interface TtsConfig {
    Context getApplication();

    String getAppId();

    String getAppVersion();

    String getDeviceId();

    String getToken();

    String getUserId();

    String getCluster();

    String getLicenseName();

    String getLicenseBusinessId();

    String getLicenseDirectory();

    String getLicenseFile();

    String getLicensePath();

    String getLogLevel();

    String getDebugPath();
}
