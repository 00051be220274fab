package com.ixlefen;

import android.os.Looper;

import com.tanx.exposer.achieve.AdMonitorType;

/** Sends the ad monitor reports, on the thread of its looper. */
public interface AdMonitorCallback {

    void reportWithId(int id, String name, String value, AdMonitorType type, AdMonitorListener listener);

    void reportByCode(String code, AdMonitorType type, AdMonitorListener listener);

    void reportLogged(int id, String name, String value, AdMonitorType type, AdMonitorListener listener);

    Looper getLooper();
}
