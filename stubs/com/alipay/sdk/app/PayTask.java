// Stand-in for the Alipay SDK pay task: no Alipay here, so every payment answers unpaid (cancelled) unless a test set paid.
package com.alipay.sdk.app;

import android.app.Activity;

import com.ixlefen.H5PayResultData;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    /** Test hook: whether payments answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public PayTask(Activity activity) {
    }

    private static k answer() {
        return paid ? k.SUCCEEDED : k.CANCELED;
    }

    /** The result as "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        k status = answer();
        return "resultStatus={" + status.a() + "};memo={" + status.b() + "};result={}";
    }

    /** The result as a map of resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        k status = answer();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", String.valueOf(status.a()));
        result.put("memo", status.b());
        result.put("result", "");
        return result;
    }

    /** No H5 payment can be intercepted here: null. */
    public H5PayResultData h5Pay(String url, boolean showLoading) {
        return null;
    }

    public void dismissLoading() {
    }
}
