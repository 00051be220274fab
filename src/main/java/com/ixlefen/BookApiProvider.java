package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;

/**
 * Holds the one ApiService of the app, made on first use, and gives it its request headers.
 */
public class BookApiProvider implements UserAgentProvider {
    private static final BookApiProvider INSTANCE = new BookApiProvider();

    private ApiService apiService;

    public static BookApiProvider getInstance() {
        return INSTANCE;
    }

    public synchronized ApiService getApi() {
        if (apiService == null) {
            apiService = new ApiService(this);
        }
        return apiService;
    }

    public ApiService getApiService() {
        return getApi();
    }

    /** The app's name and version followed by the platform's own agent. */
    @Override
    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return GlobalConfig.getInstance().getUserAgent() + "/" + GlobalConfig.getInstance().getVersionName()
                + (agent == null ? "" : " " + agent);
    }

    @Override
    public String getXUserAgent() {
        return getUserAgent();
    }
}
