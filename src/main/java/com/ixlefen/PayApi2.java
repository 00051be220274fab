package com.ixlefen;

import java.util.HashMap;

import com.sollalix.zhuishushenqi.model.PayAgreementModel;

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
}
