package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.read.ReaderBuyApis;

/** The shared client of ReaderBuyApis. */
public class ReaderBuyApiClient extends BaseHttpApi<ReaderBuyApis> {
    private static ReaderBuyApiClient instance;

    public static synchronized ReaderBuyApiClient getInstance() {
        if (instance == null) {
            instance = new ReaderBuyApiClient();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return ReaderBuyApis.HOST;
    }
}
