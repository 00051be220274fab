package com.ixlefen;

import android.text.TextUtils;

import com.alipay.sdk.app.k;

/**
 * The answer string of an Alipay payment, "resultStatus={9000};memo={...};result={...}": its status
 * and its result.
 */
public class PayResult2 {
    private static String lastResult;

    private String resultStatus;
    private String result;

    /** The answer string of a payment the user cancelled. */
    public static String getCancelResult() {
        k status = k.CANCELED;
        return "resultStatus={" + status.a() + "};memo={" + status.b() + "};result={}";
    }

    /** Keeps the answer the pay page closes with. */
    public static void setResult(String value) {
        lastResult = value;
    }

    public PayResult2(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /** The text between "key={" and the last "}". */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf('}');
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
