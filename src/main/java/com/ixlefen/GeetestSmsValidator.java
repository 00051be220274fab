/*
 * Requests a login SMS code through the crypto SMS API and reports the outcome through
 * callback.onResult. attach stores the error-handling config. isShowing sends the request only
 * when phone, callback and config are all present. The scene field chooses the scene string sent
 * with it.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.sms.SmsApis;
import com.sollalix.zhuishushenqi.model.community.BaseModel;

public class GeetestSmsValidator extends SmsSenderBase {

    @Override
    public boolean attach(Context context, ProgressHandler.ResultCallback callback, SmsErrorHandler config) {
        // Stored before super.attach. isShowing returns false while config is null.
        this.config = config;
        return super.attach(context, callback, config);
    }

    @Override
    public boolean isShowing() {
        if (!TextUtils.isEmpty(this.phone) && this.callback != null && this.config != null) {
            // Runs once per send attempt, before the result is known.
            this.config.increment();
            SmsApis api = SmsApiProvider.getInstance().getApi();
            String deviceId = DeviceInfo.getToken();
            api.sendCryptoSms(deviceId, this.phone, "minenoFree", "geetest", getLoginScene()).enqueue(new ApiResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    Logger4.logDebug("CryptoValidation", model == null ? "null" : model.ok + "");
                    if (model != null && model.ok) {
                        GeetestSmsValidator.this.callback.onResult(true, "");
                    } else {
                        // The server code is passed on only when config.isReady() and the model is
                        // non-null; otherwise the reason is "".
                        GeetestSmsValidator.this.callback.onResult(false, GeetestSmsValidator.this.config.isReady() && model != null ? model.getCode() : "");
                    }
                }

                @Override
                public void onFailed(ApiError error) {
                    GeetestSmsValidator.this.callback.onResult(false, "");
                }
            });
            // true means the request was queued, not that it succeeded; the result arrives later
            // through callback.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scenes 1, 2 and any unknown value all map to "login". Only 3 and 4 have their own strings.
     */
    public String getLoginScene() {
        switch (this.scene) {
            case 1:
                return "login";
            case 2:
                return "login";
            case 3:
                return "login_adolescent";
            case 4:
                return "login_off";
            default:
                return "login";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
