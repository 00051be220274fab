package com.ixlefen;

import org.json.JSONObject;

/**
 * One captcha session: the register (api1) and validate (api2) addresses of the app's server, the
 * language, what api1 returned (success, challenge, gt) and the answers of get and ajax.
 */
public class CaptchaConfig {
    public final String api1Url;
    public final String api2Url;
    public final String language;
    public final CaptchaInfo captchaInfo = new CaptchaInfo();
    public ErrorCallback errorCallback;
    public int timeout = 10000;
    public JSONObject getData = new JSONObject();
    public JSONObject ajaxData = new JSONObject();

    /** Reports a failed request of the session: a title and an error code. */
    public interface ErrorCallback {
        void onError(String title, String message);
    }

    /** What api1 returned. */
    public static class CaptchaInfo {
        private int success;
        private String challenge;
        private String gt;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public String getChallenge() {
            return challenge;
        }

        public void setChallenge(String challenge) {
            this.challenge = challenge;
        }

        public String getGt() {
            return gt;
        }

        public void setGt(String gt) {
            this.gt = gt;
        }
    }

    public CaptchaConfig(String api1Url, String api2Url, String language) {
        this.api1Url = api1Url;
        this.api2Url = api2Url;
        this.language = language;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public CaptchaInfo getCaptchaInfo() {
        return captchaInfo;
    }

    public CaptchaInfo getGtParams() {
        return captchaInfo;
    }

    /** Fills the api1 values from a kept api1 answer and returns it. */
    public JSONObject parseConfig(JSONObject json) {
        if (json != null) {
            JSONObject data = json.has("data") ? json.optJSONObject("data") : json;
            captchaInfo.setSuccess(data.optInt("success"));
            captchaInfo.setChallenge(data.optString("challenge"));
            captchaInfo.setGt(data.optString("gt"));
        }
        return json;
    }

    public String getGtKey() {
        return captchaInfo.getGt();
    }

    public String getChallenge() {
        return captchaInfo.getChallenge();
    }

    /** True when api1 reported the captcha service up (success 1), so the online checks run. */
    public boolean isDownTime() {
        return captchaInfo.getSuccess() == 1;
    }

    /** The language the captcha page is shown in. */
    public String getProtocol() {
        return language;
    }

    public String getApi2Url() {
        return api2Url;
    }

    public boolean isAutoMode() {
        return getData.optBoolean("auto_mode");
    }

    public String getUserToken() {
        return getData.optString("user_token");
    }

    public String getUserKey() {
        return getData.optString("user_key");
    }

    public String getAjaxStatus() {
        return ajaxData.optString("result");
    }

    public String getResultTypes() {
        return ajaxData.optString("result_types");
    }

    public String getSecCode() {
        return ajaxData.optString("validate");
    }

    public String getValidate() {
        return getSecCode();
    }
}
