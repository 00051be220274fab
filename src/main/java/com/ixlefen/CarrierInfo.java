package com.ixlefen;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Reads the device's own phone number. */
public final class CarrierInfo {

    /** The SIM's line number, or fallback when there is none or it may not be read. */
    public static String getNumber(Context context, String fallback) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            return number == null || number.isEmpty() ? fallback : number;
        } catch (SecurityException e) {
            return fallback;
        }
    }
}
