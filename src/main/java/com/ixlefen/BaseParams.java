package com.ixlefen;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the Alipay gateway: its action (type and method) and version. The gateway is not
 * reachable here, so read answers no letter.
 */
public abstract class BaseParams {
    public abstract JSONObject getParams() throws JSONException;

    public String getVersion() {
        return "4.9.0";
    }

    public static JSONObject createParams(String type, String method) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("method", method);
        JSONObject params = new JSONObject();
        params.put("action", action);
        return params;
    }

    public Letter read(Context context) {
        return null;
    }
}
