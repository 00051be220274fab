// Stand-in for the Xiaomi account OAuth request: no Xiaomi account here, so it answers cancelled unless a test set a result.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;
import android.app.Activity;

public class XiaomiOAuthorize {

    private static volatile XiaomiOAuthResults answer;

    /** Test hook: the result that sign-in answers with (null for cancelled). */
    public static void setAnswer(XiaomiOAuthResults results) {
        answer = results;
    }

    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        final XiaomiOAuthResults results = answer;
        return new XiaomiOAuthFuture<XiaomiOAuthResults>() {
            @Override
            public XiaomiOAuthResults getResult() throws OperationCanceledException {
                if (results == null) {
                    throw new OperationCanceledException("sign-in cancelled");
                }
                return results;
            }
        };
    }
}
