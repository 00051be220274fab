package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;

/** The shared client of GoldCoinApis. */
public class ApiManager3 extends BaseHttpApi<GoldCoinApis> {
    public static ApiManager3 instance;

    public static synchronized ApiManager3 getInstance() {
        if (instance == null) {
            instance = new ApiManager3();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return GoldCoinApis.HOST;
    }
}
