/*
 * Posts ad-monitor reports onto a Handler thread instead of running them on the caller's thread.
 * Each report method wraps its arguments in a Runnable task that later calls the same method on
 * the delegate. Calls made while no delegate is set are dropped.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import com.tanx.exposer.achieve.AdMonitorType;

public class AdMonitorHandler implements AdMonitorCallback {

    public Handler handler;
    public AdMonitorCallback delegate;

    @Override
    public void reportWithId(int id, String name, String value, AdMonitorType type, AdMonitorListener listener) {
        if (delegate != null) {
            getHandler().post(new ReportWithIdTask(this, id, name, value, type, listener));
        }
    }

    @Override
    public void reportByCode(String code, AdMonitorType type, AdMonitorListener listener) {
        if (delegate != null) {
            getHandler().post(new ReportByCodeTask(this, code, type, listener));
        }
    }

    @Override
    public void reportLogged(int id, String name, String value, AdMonitorType type, AdMonitorListener listener) {
        if (delegate != null) {
            getHandler().post(new ReportLoggedTask(this, id, name, value, type, listener));
        }
    }

    /**
     * Synchronized so threads racing on first use build only one Handler. Its looper is fixed at
     * creation (the delegate's looper, or else the caller's), so a delegate set afterwards does
     * not move the thread.
     */
    public final synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    @Override
    public Looper getLooper() {
        return (delegate == null ? null : delegate.getLooper())
                == null ? Looper.myLooper() : delegate.getLooper();
    }
}
