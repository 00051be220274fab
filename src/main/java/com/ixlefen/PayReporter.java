package com.ixlefen;

import android.content.Context;
import android.util.Log;

/** Reports an HPay order's outcome; the HPay service is not there, so the report is only logged. */
public class PayReporter {
    public static void report(Context context, String orderIdApp, String orderIdHr, String chType, String chId,
                              int scheme, String payId, int amount, String state, String message, int step) {
        Log.d("PayReporter", orderIdApp + " step " + step + " state " + state);
    }

    public static void reportPayResult(Context context, String orderIdApp, String orderIdHr, String chType, String chId,
                                       int scheme, String payId, int amount, String state, String message, int step) {
        report(context, orderIdApp, orderIdHr, chType, chId, scheme, payId, amount, state, message, step);
    }
}
