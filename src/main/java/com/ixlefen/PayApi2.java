package com.ixlefen;

import java.util.HashMap;

import com.sollalix.zhuishushenqi.model.PayAgreementModel;
import com.sollalix.zhuishushenqi.model.PayStatusModel;
import com.sollalix.zhuishushenqi.model.PayUserCountModel;

/**
 * The pay server's requests; each answer comes back through the caller's callback on the main
 * thread.
 */
public final class PayApi2 {

    public static final String HOST = "https://pay.reader.example";

    /** The user's renewal agreement (status, type, valid and renew times). */
    public static void queryAgreement(String token, ResponseCallback<PayAgreementModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().getWithParams(HOST + "/pay/agreement", params, PayAgreementModel.class, callback);
    }

    /** How many purchases the user has made (first-charge offers depend on it). */
    public static void queryUserCount(String token, ResponseCallback<PayUserCountModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().getWithParams(HOST + "/pay/user-count", params, PayUserCountModel.class, callback);
    }

    /** The state of one order. */
    public static void queryPayStatus(String token, String orderId, ResponseCallback<PayStatusModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", orderId);
        HttpClient.getInstance().getWithParams(HOST + "/pay/order/status", params, PayStatusModel.class, callback);
    }
}
