package com.ixlefen;

import android.content.Context;

import org.json.JSONObject;

/**
 * Entry point of the report uploader, over ReportApiCore: init2 once, then getInstance. The
 * upload URL given to init2 is what getDeviceId answers; reporting runs only while it is set.
 */
public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    public static boolean debugMode;

    public static boolean init2(Context context, ServerConfig config) {
        return ReportApiCore.init(context, config);
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    private ReportApiCore core() {
        return ReportApiCore.getInstance();
    }

    public void reportEvent(JSONObject event, int type) {
        core().reportAsync(event, type);
    }

    public void setReportConfig(ParamProcessor config) {
        core().setListener(config);
    }

    public ParamProcessor getReportConfig() {
        return core().getListener();
    }

    /** The upload URL. */
    public String getDeviceId() {
        return core().getAppVersion();
    }

    public boolean isReporting() {
        return core().isNetworkAllowed();
    }

    public int getFlushSize() {
        return core().getMaxBatchSize();
    }

    public int getPendingCount() {
        return core().getMaxCacheSize();
    }

    /** How long stored reports wait before they are sent (ms). */
    public long getFlushInterval() {
        return core().getCacheTimeout();
    }
}
