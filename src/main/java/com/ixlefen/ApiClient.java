package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.user.AccountApis;

/** The shared client of AccountApis. */
public class ApiClient extends BaseHttpApi<AccountApis> {
    public static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return AccountApis.HOST;
    }
}
