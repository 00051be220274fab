/*
 * Resolves the device OAID and IMEI and caches them in static volatile fields. getInstance lazily
 * creates one shared instance. init or initWithDebug must run first so that application is set,
 * because both lookups read the DeviceIdStore for that application. The OAID lookup tries
 * DeviceIdUtils, then the store, then an asynchronous request. The IMEI lookup tries the store,
 * then DeviceIdUtils, and writes a freshly read value back to the store.
 */
package com.ixlefen;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public final class DeviceIdentifierManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    public static volatile DeviceIdentifierManager instance = null;
    public volatile static boolean initialized = false;
    public volatile static String oaid;
    public volatile static String imei;

    public Application application;

    /**
     * Returns the cached value at once and never returns null; when every synchronous source is
     * empty it returns "" while the asynchronous request runs. The callback gets onSuccess with
     * that immediate value, and gets a second call if the request completes later.
     */
    public String fetchOaid(Context context, final OAIDCallback callback) {
        if (TextUtils.isEmpty(oaid)) {
            oaid = DeviceIdUtils.readOaid();
            if (TextUtils.isEmpty(oaid)) {
                oaid = DeviceIdStore.getInstance(application)
                    .getString("KEY_OAID");
            }
            if (TextUtils.isEmpty(oaid)) {
                // Fall back to an asynchronous lookup; the result is stored when it arrives
                DeviceIdUtils.requestOaid(context, new OAIDCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        setOaid("");
                        if (callback != null) {
                            callback.onFailure(exception);
                        }
                    }
                    @Override
                    public void onSuccess(String oaid) {
                        setOaid(oaid);
                        if (callback != null) {
                            callback.onSuccess(getOaid());
                        }
                    }
                });
            }
        }
        // A null from the sources is turned into "", so callers need no null check.
        if (oaid == null) {
            oaid = "";
        }
        if (callback != null) {
            callback.onSuccess(oaid);
        }
        return oaid;
    }

    public String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceIdStore.getInstance(application)
                .getString("KEY_IMEI");
            // Whatever DeviceIdUtils returns is written to the store before the null check below,
            // even when it is empty.
            if (TextUtils.isEmpty(imei)) {
                imei = DeviceIdUtils.readImei(context);
                DeviceIdStore.getInstance(application)
                    .putString("KEY_IMEI", imei);
            }
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    public static String getOaid() {
        return oaid;
    }

    public static String setOaid(String oaid) {
        DeviceIdentifierManager.oaid = oaid;
        return oaid;
    }

    public static DeviceIdentifierManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentifierManager.class) {
                if (instance == null) {
                    instance = new DeviceIdentifierManager();
                }
            }
        }
        return instance;
    }

    public void init(Application context) {
        initWithDebug(context, false);
    }

    /**
     * application is replaced on every call, but DeviceIdUtils.init and the debug setting run only
     * on the first call, because initialized is static.
     */
    public void initWithDebug(Application context, boolean debug) {
        this.application = context;
        if (initialized) {
            return;
        }
        DeviceIdUtils.init(context);
        initialized = true;
        OaidLogger.setDebug(debug);
    }
}
