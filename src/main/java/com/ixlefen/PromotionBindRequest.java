/*
 * Builds the form for binding an account to a promoter, sends it through GoldCoinApi and reports
 * the outcome on the main thread to the first observer passed in. Optional values are added only
 * when present: promoter id and extra params from ConfigManager, code, bindMethod and token.
 * Device id and group are always sent.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BindPromotionResult;

import java.util.HashMap;

public class PromotionBindRequest extends ObserverHolder {
    public Account account;
    public String bindMethod;
    public String code;

    public PromotionBindRequest(Account account) {
        this.account = account;
    }

    /**
     * Keys with null or empty values are left out, except token, which is put whenever an account
     * is set, even if getToken returns null.
     */
    public final HashMap<String, String> buildParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String promoter = ConfigManager.getInstance().getString("shitu_id", "");
        if (!TextUtils.isEmpty(promoter)) {
            hashMap.put("promoter", promoter);
        }
        if (!TextUtils.isEmpty(this.code)) {
            hashMap.put("code", this.code);
        }
        if (!TextUtils.isEmpty(this.bindMethod)) {
            hashMap.put("bindMethod", this.bindMethod);
        }
        Account account2 = this.account;
        if (account2 != null) {
            hashMap.put("token", account2.getToken());
        }
        hashMap.put("deviceId", AccountStore.getDeviceId(GlobalConfig.getInstance().getContext()));
        hashMap.put("group", "dlShitu2");
        String params = ConfigManager.getInstance().getString("shitu_params", "");
        if (!TextUtils.isEmpty(params)) {
            hashMap.put("params", params);
        }
        // If SmAntiFraud.getDeviceId throws, the map is returned without shuomeiId rather than
        // failing the request.
        try {
            hashMap.put("shuomeiId", SmAntiFraud.getDeviceId());
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            return hashMap;
        }
    }

    public void bindPromotion(final ObserverHolder.Observer2... observers) {
        HashMap<String, String> params = buildParams();
        GoldCoinApi.getInstance().bindPromoter(params, HttpRequestBody.HttpUiThread.MAINTHREAD, new ResponseCallback<BindPromotionResult>() {

            @Override
            public void onSuccess(BindPromotionResult bindPromotionResult) {
                // Only the first observer is notified; a null or empty array, or a null first
                // element, means the result is dropped.
                ObserverHolder.Observer2[] callbacks = observers;
                if (callbacks != null && callbacks.length > 0 && callbacks[0] != null) {
                    callbacks[0].onValue(bindPromotionResult);
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                ObserverHolder.Observer2[] callbacks = observers;
                if (callbacks != null && callbacks.length > 0 && callbacks[0] != null) {
                    callbacks[0].onFailure(apiError);
                }
            }
        });
    }

    /**
     * The one-argument constructor leaves code and bindMethod null, so buildParams omits them.
     */
    public PromotionBindRequest(String code, String bindMethod, Account account) {
        this.code = code;
        this.bindMethod = bindMethod;
        this.account = account;
    }
}
