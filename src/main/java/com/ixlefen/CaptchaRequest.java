/*
 * Parses a captcha setup response into the captcha info of a shared CaptchaConfig and reports the
 * response as handled. Callers build it through create, the only place the config field is filled.
 * The constructor takes a config but does not store it.
 */
package com.ixlefen;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CaptchaRequest extends BaseRequest<JSONObject> {
    public CaptchaConfig config;

    @Override
    public boolean onResult(int i, Pair2<String, JSONObject> stringJSONObjectPair2, JSONObject jSONObject) {
        try {
            // The success, challenge and gt values are read from a nested "data" object when one
            // is present, otherwise from the top level. A missing key or wrong type throws, is
            // printed, and leaves any values already set in place.
            if (jSONObject.has("data")) {
                JSONObject jObj = jSONObject.getJSONObject("data");
                this.config.getCaptchaInfo().setSuccess(jObj.getInt("success"));
                this.config.getCaptchaInfo().setChallenge(jObj.getString("challenge"));
                this.config.getCaptchaInfo().setGt(jObj.getString("gt"));
            } else {
                this.config.getCaptchaInfo().setSuccess(jSONObject.getInt("success"));
                this.config.getCaptchaInfo().setChallenge(jSONObject.getString("challenge"));
                this.config.getCaptchaInfo().setGt(jSONObject.getString("gt"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached even after a parse failure, so the pair always carries "OK" and the raw
        // response, and the method always returns true.
        stringJSONObjectPair2.first = "OK";
        stringJSONObjectPair2.second = jSONObject;
        return true;
    }

    public CaptchaRequest(String url, Context context, CaptchaConfig config) {
        super(url, context);
    }

    public static CaptchaRequest create(Context context, String url, CaptchaConfig config) {
        CaptchaRequest request = new CaptchaRequest(url, context, config);
        request.setRequestMethod(0);
        request.setApiName("API1");
        // The config is assigned after construction here, and onResult reads it.
        request.config = config;
        return request;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
