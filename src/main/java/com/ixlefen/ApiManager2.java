package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.read.ReaderBuyApis;

/** The shared client of ReaderBuyApis. */
public class ApiManager2 extends BaseHttpApi<ReaderBuyApis> {
    private static ApiManager2 instance;

    public static synchronized ApiManager2 getInstance() {
        if (instance == null) {
            instance = new ApiManager2();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return ReaderBuyApis.HOST;
    }
}
