/*
 * Runnable carrying the arguments of AdMonitorHandler.reportWithId until the handler's thread runs
 * it, and then passing them to the same method on the delegate.
 */
package com.ixlefen;

import com.tanx.exposer.achieve.AdMonitorType;

public class ReportWithIdTask implements Runnable {
    public final int id;
    public final String name;
    public final String value;
    public final AdMonitorType type;
    public final AdMonitorListener listener;
    public final AdMonitorHandler outer;

    public ReportWithIdTask(AdMonitorHandler outer, int id, String name, String value, AdMonitorType type, AdMonitorListener listener) {
        this.outer = outer;
        this.id = id;
        this.name = name;
        this.value = value;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The delegate is read when the task runs, not when it is posted, so clearing it in
        // between drops the report.
        AdMonitorCallback callback = outer.delegate;
        if (callback != null) {
            callback.reportWithId(id, name, value, type, listener);
        }
    }
}
