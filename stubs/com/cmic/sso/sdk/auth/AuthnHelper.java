// Stand-in for the China Mobile one-tap login helper: no carrier network here, so a token request answers cancelled unless a test set a token.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import com.cmic.sso.sdk.AuthRegisterViewConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    private static final AuthnHelper INSTANCE = new AuthnHelper();
    private static volatile String token;

    /** Test hook: the token that a token request answers with (null for cancelled). */
    public static void setToken(String value) {
        token = value;
    }

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        JSONObject response = new JSONObject();
        try {
            String value = token;
            if (value != null) {
                response.put("resultCode", 103000);
                response.put("token", value);
            } else {
                response.put("resultCode", 200020);
                response.put("desc", "cancelled");
            }
        } catch (JSONException ignored) {
        }
        listener.onGetTokenComplete(0, response);
    }
}
