package com.ixlefen;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Reads the device ids: the OAID through the maker's ID service (Samsung, Coolpad; other makers
 * are unsupported), the IMEI from the phone service where the app may read it.
 */
public final class DeviceIdUtils {
    public static Application application;
    public static volatile String lastOaid;

    public static void init(Application context) {
        application = context;
    }

    /** The OAID the last request answered, or null. */
    public static String readOaid() {
        return lastOaid;
    }

    public static OAIDSupplier supplierFor(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("samsung")) {
            return new SamsungOaidSupplier(context);
        } else if (maker.contains("coolpad")) {
            return new CoolpadOaidHelper(context);
        }
        return new UnsupportedOaidService();
    }

    public static void requestOaid(Context context, final OAIDCallback callback) {
        OAIDSupplier supplier = supplierFor(context);
        if (!supplier.isSupported()) {
            supplier = new UnsupportedOaidService();
        }
        supplier.requestOaid(new OAIDCallback() {
            @Override
            public void onSuccess(String oaid) {
                lastOaid = oaid;
                callback.onSuccess(oaid);
            }

            @Override
            public void onFailure(Exception exception) {
                OaidLogger.log(exception);
                callback.onFailure(exception);
            }
        });
    }

    /** The IMEI, or "" where the phone service is missing or the app may not read it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String readImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            OaidLogger.log(e);
            return "";
        }
    }
}
