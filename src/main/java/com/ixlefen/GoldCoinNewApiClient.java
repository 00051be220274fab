/*
 * Lazily creates one shared client, using double-checked locking, for the GoldCoinNewApis
 * interface, and sends its requests to the host returned by getRequestHost.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinNewApis;

public class GoldCoinNewApiClient extends BaseHttpApi<GoldCoinNewApis> {
    public static GoldCoinNewApiClient instance;

    public static GoldCoinNewApiClient getInstance() {
        if (instance == null) {
            synchronized (GoldCoinNewApiClient.class) {
                if (instance == null) {
                    instance = new GoldCoinNewApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return "http://goldcoinnew.example";
    }
}
