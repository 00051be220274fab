/*
 * Lazily creates one shared CommunityApis client and gives BaseHttpApi CommunityApis.HOST as its
 * request host.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.community.CommunityApis;

public class CommunityApiClient extends BaseHttpApi<CommunityApis> {
    public static CommunityApiClient instance;

    public static CommunityApiClient getInstance() {
        if (null == instance) {
            synchronized (CommunityApiClient.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (null == instance) {
                    instance = new CommunityApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return CommunityApis.HOST;
    }
}
