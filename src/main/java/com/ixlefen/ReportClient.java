package com.ixlefen;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Takes the report files of one process; one client per process name. */
public class ReportClient implements FileCallback {

    private static final Map<String, ReportClient> CLIENTS = new HashMap<>();

    public final Context context;
    public final String processName;

    public ReportClient(Context context, String processName) {
        this.context = context;
        this.processName = processName;
    }

    public static synchronized ReportClient getInstance(Context context, String processName) {
        ReportClient client = CLIENTS.get(processName);
        if (client == null) {
            client = new ReportClient(context.getApplicationContext(), processName);
            CLIENTS.put(processName, client);
        }
        return client;
    }

    /** No report service is reachable here: the file is left where it is. */
    @Override
    public void onFileReceived(File file) {
    }
}
