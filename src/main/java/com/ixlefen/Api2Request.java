/*
 * Builds a form-encoded request that submits captcha verification results to the session's second
 * API address. create fills the fields, buildBody turns them into form parameters when the body is
 * produced, getHeaders sizes the request from that body, and parseResponse hands the raw JSON text
 * back to the caller.
 */
package com.ixlefen;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Api2Request extends BaseRequest<String> {

    public String appResponse;
    public CaptchaConfig captchaSession;
    /**
     * Selects where the three verification parameters come from in buildBody: "app", "one" or
     * "downTime"; any other value adds none of them.
     */
    public String mode;
    public Map<String, String> extraParams;


    public Api2Request(String url, Context context) {
        super(url, context);
    }

    /**
     * The target URL comes from the session, so captchaConfig must be non-null here; the extra map
     * is kept by reference, not copied.
     */
    public static Api2Request create(Context context, String str, String str2, Map<String, String> map, CaptchaConfig captchaConfig) {
        Api2Request api2Request = new Api2Request(captchaConfig.getApi2Url(), context);
        api2Request.setRequestMethod(0);
        api2Request.appResponse = str;
        api2Request.mode = str2;
        api2Request.captchaSession = captchaConfig;
        api2Request.extraParams = map;
        api2Request.setEncode(true);
        api2Request.setCoderName("API2Coder");
        return api2Request;
    }

    @Override
    public boolean parseResponse(int code, Pair2<String, String> pair, JSONObject resp) {
        // Stores the whole response JSON as text in the pair's second slot and always reports
        // success, whatever the status code.
        pair.second = resp.toString();
        return true;
    }

    @Override
    public String buildBody() throws JSONException {
        Map<String, String> params = new HashMap<>();
        switch (mode){
            case "app":
                // appResponse must be a JSON object holding all three keys; a missing key makes
                // getString throw JSONException out of buildBody.
                JSONObject json = new JSONObject(appResponse);
                params.put("geetest_challenge", json.getString("geetest_challenge"));
                params.put("geetest_validate", json.getString("geetest_validate"));
                params.put("geetest_seccode", json.getString("geetest_seccode"));
                break;
            case "one":
                params.put("geetest_challenge", captchaSession.getChallenge());
                params.put("geetest_validate", captchaSession.getValidate());
                // The seccode is the validate value with "|jordan" appended, for example "abc"
                // becomes "abc|jordan".
                params.put("geetest_seccode", captchaSession.getValidate() + "|jordan");
                break;
            case "downTime":
                // Here validate is derived locally as the MD5 of the challenge, and the seccode is
                // that hash plus "|jordan".
                String key = Md5Util2.md5(captchaSession.getChallenge());
                params.put("geetest_challenge", captchaSession.getChallenge());
                params.put("geetest_validate", key);
                params.put("geetest_seccode", key + "|jordan");
                break;
        }
        // Extra parameters are copied after the mode fields, so an extra key with the same name
        // replaces the value set above.
        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                params.put(key, extraParams.get(key));
            }
        }

        // With no mode match and no extras the map is empty and the body is null, which getHeaders
        // reports as length 0.
        return (params.size() > 0) ? buildParams(params).toString() : null;
    }

    @Override
    public Map<String, String> getHeaders(){
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("Content-Length", String.valueOf(body == null ? 0 : body.length));
        return header;
    }
}
