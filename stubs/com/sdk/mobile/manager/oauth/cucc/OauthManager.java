// Stand-in for the China Unicom one-click sign-in: no carrier here, so sign-in answers cancelled.
package com.sdk.mobile.manager.oauth.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

public class OauthManager {
    private static final OauthManager INSTANCE = new OauthManager();

    public static OauthManager getInstance(Context context) {
        return INSTANCE;
    }

    public <T> void getAuthoriseCode(int timeoutSeconds, CallBack<T> callBack) {
        callBack.onFailed(1, 1, "cancelled", "");
    }
}
