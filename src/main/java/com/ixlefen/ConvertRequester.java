package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.coin.ConvertApis;

/**
 * Shared client of the red-packet convert requests; getRequestHost points every request at ConvertApis.HOST.
 */
public class ConvertRequester extends BaseHttpApi<ConvertApis> {
    private static ConvertRequester instance;

    public static synchronized ConvertRequester getInstance() {
        if (instance == null) {
            instance = new ConvertRequester();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return ConvertApis.HOST;
    }
}
