package com.ixlefen;

import android.content.Context;

/** Holds the report uploader's context, process name and store of reports not yet sent. */
public final class ReportContextHelper {
    public static Context context;
    public static String processName;
    private static final ReportStore store = new ReportStore();

    public static void initialize(Context context, String processName) {
        ReportContextHelper.context = context;
        ReportContextHelper.processName = processName;
    }

    public static CountResolver getReportStore() {
        return store;
    }
}
