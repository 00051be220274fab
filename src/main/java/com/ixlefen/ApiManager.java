package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;

/**
 * Hands out the app's one ApiService, the one BookApiProvider holds.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public ApiService getApi() {
        return BookApiProvider.getInstance().getApi();
    }

    public ApiService getApiService() {
        return getApi();
    }

    public ApiService getBookApi() {
        return getApi();
    }
}
