/*
 * Base for SMS senders. attach stores the context, callback and error handler and captures the
 * current account token. The scene set through setProgress selects both the send URL and the login
 * type.
 */
package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.api.ApiService;

public abstract class SmsSenderBase implements ProgressHandler {
    public Context context;
    /**
     * Built during construction by calling getBaseUrl, so a subclass override runs before that
     * subclass's own fields are set. The host is read once here, not per request.
     */
    public String sendSmsUrl = (getBaseUrl() + "/v2/sms/sendSms");
    public String samtonSendSmsUrl = (getBaseUrl() + "/v2/sms/samton/sendSms");
    public ProgressHandler.ResultCallback callback;
    public SmsErrorHandler config;
    public int scene = -1;
    public String phone;

    @Override
    public void setMessage(String phone) {
        this.phone = phone;
    }

    @Override
    public void setProgress(int scene) {
        this.scene = scene;
    }

    public String token = null;

    @Override
    public boolean attach(Context context, ProgressHandler.ResultCallback callback, SmsErrorHandler cfg) {
        this.callback = callback;
        this.context = context;
        this.config = cfg;
        if (AccountManager.getAccount() != null) {
            this.token = AccountManager.getAccount().getToken();
        }

        return false;
    }

    public String getBaseUrl() {
        return ApiService.getApiHost();
    }

    /**
     * Scene 1, and any unset or unknown value such as the default -1, gives sendSmsUrl; scenes 2,
     * 3 and 4 give samtonSendSmsUrl.
     */
    public String getSmsUrl() {
        if (scene == 1) {
            return sendSmsUrl;
        } else if (scene == 2) {
            return samtonSendSmsUrl;
        } else if (scene == 3) {
            return samtonSendSmsUrl;
        } else if (scene == 4) {
            return samtonSendSmsUrl;
        } else {
            return sendSmsUrl;
        }
    }

    /**
     * Scene 3 gives login_adolescent and scene 4 gives login_off; every other value, including 2,
     * gives login.
     */
    public String getLoginType() {
        String type = "login";
        if (scene == 3) {
            type = "login_adolescent";
        } else if (scene == 4) {
            type = "login_off";
        }
        return type;
    }

    @Override
    public void onDestroy() {
    }
}
