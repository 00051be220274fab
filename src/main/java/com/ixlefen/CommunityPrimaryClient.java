/*
 * Provides one shared HTTP client for the community API, whose base host comes from the API
 * interface's HOST constant. getInstance creates it lazily on first call.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.community.CommunityPrimaryApis;

public class CommunityPrimaryClient extends BaseHttpApi<CommunityPrimaryApis> {
    public static CommunityPrimaryClient instance;

    public static CommunityPrimaryClient getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a client.
        if (instance == null) {
            synchronized (CommunityPrimaryClient.class) {
                if (instance == null) {
                    instance = new CommunityPrimaryClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return CommunityPrimaryApis.HOST;
    }
}
