package com.ixlefen;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The captcha session's requests: api1 and api2 on the app's server, and gettype, get and ajax on
 * the captcha service. Each result comes to its callback on the main thread; a failed one as null.
 */
public final class CaptchaApiClient {
    private static final String HOST = "https://api.geetest.com";

    /** A request whose data is the answer's JSON; it may keep the answer in the session too. */
    public static class JsonRequest extends BaseRequest<JSONObject> {
        public Map<String, String> form;

        public JsonRequest(String url, Context context, Map<String, String> form) {
            super(url, context);
            this.form = form;
        }

        @Override
        public String buildBody() throws JSONException {
            return form == null ? null : buildParams(form).toString();
        }

        @Override
        public boolean onResult(int code, Pair2<String, JSONObject> pair, JSONObject resp) {
            keep(resp);
            pair.second = resp;
            return true;
        }

        public void keep(JSONObject resp) {
        }
    }

    public static void requestApi1(Context context, String url, CaptchaConfig config, NetRequestCallback<JSONObject> callback) {
        NetRequestDispatcher.create().submit(CaptchaRequest.create(context, url, config), callback);
    }

    public static void requestApi2(Context context, String appResponse, String mode, Map<String, String> extra,
                                   CaptchaConfig config, NetRequestCallback<String> callback) {
        NetRequestDispatcher.create().submit(Api2Request.create(context, appResponse, mode, extra, config), callback);
    }

    public static void requestGetType(Context context, String url, CaptchaConfig config, NetRequestCallback<JSONObject> callback) {
        JsonRequest request = new JsonRequest(url, context, null);
        request.setApiName("GETTYPE");
        NetRequestDispatcher.create().submit(request, callback);
    }

    /** get: the user token and key of this challenge. */
    public static void requestGet(Context context, String url, final CaptchaConfig config, NetRequestCallback<JSONObject> callback) {
        String address = url != null ? url : HOST + "/get.php?gt=" + config.getGtKey() + "&challenge="
                + config.getChallenge() + "&lang=" + config.getProtocol() + "&client_type=android";
        JsonRequest request = new JsonRequest(address, context, null) {
            @Override
            public void keep(JSONObject resp) {
                config.getData = resp.has("data") ? resp.optJSONObject("data") : resp;
            }
        };
        request.setApiName("GET");
        NetRequestDispatcher.create().submit(request, callback);
    }

    /** ajax: whether the user passes at once, must solve a test, or is refused. */
    public static void requestAjax(Context context, String deviceId, String sessionId, final CaptchaConfig config,
                                   Map<String, String> params, NetRequestCallback<JSONObject> callback) {
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            form.putAll(params);
        }
        form.put("gt", config.getGtKey());
        form.put("challenge", config.getChallenge());
        form.put("device_id", deviceId);
        form.put("session_id", sessionId);
        JsonRequest request = new JsonRequest(HOST + "/ajax.php", context, form) {
            @Override
            public void keep(JSONObject resp) {
                config.ajaxData = resp.has("data") ? resp.optJSONObject("data") : resp;
            }
        };
        request.setApiName("AJAX");
        NetRequestDispatcher.create().submit(request, callback);
    }
}
