package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;

/** The shared client of GoldCoinApis. */
public class GoldCoinApiClient extends BaseHttpApi<GoldCoinApis> {
    public static GoldCoinApiClient instance;

    public static synchronized GoldCoinApiClient getInstance() {
        if (instance == null) {
            instance = new GoldCoinApiClient();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return GoldCoinApis.HOST;
    }
}
