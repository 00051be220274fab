/*
 * Runnable carrying the arguments of AdMonitorHandler.reportByCode until the handler's thread runs
 * it, and then passing them on to the delegate.
 */
package com.ixlefen;

import com.tanx.exposer.achieve.AdMonitorType;

public class ReportByCodeTask implements Runnable {
    public final String code;
    public final AdMonitorType type;
    public final AdMonitorListener listener;
    public final AdMonitorHandler outer;

    public ReportByCodeTask(AdMonitorHandler outer, String code, AdMonitorType type, AdMonitorListener listener) {
        this.outer = outer;
        this.code = code;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The delegate is read at run time, so a report is dropped if it was cleared after
        // posting.
        AdMonitorCallback callback = outer.delegate;
        if (callback != null) {
            callback.reportByCode(code, type, listener);
        }
    }
}
