package com.ixlefen;

import android.text.TextUtils;

/**
 * Base URL of the open API. It is a setting: the value stored under "open_api_host" in the
 * session's preferences, else the default host.
 */
public final class ApiHost {
    public static final String KEY = "open_api_host";
    public static final String DEFAULT_HOST = "http://openapi.reader.example";

    public static String getBaseUrl() {
        String host = LoginSession.getContext() == null ? null : SessionPreferences.getString(LoginSession.getContext(), KEY);
        return TextUtils.isEmpty(host) ? DEFAULT_HOST : host;
    }
}
