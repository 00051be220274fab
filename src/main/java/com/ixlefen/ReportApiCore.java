/*
 * Lazily builds one process-wide report client after init stores a context and config. The
 * constructor reads those statics, obtains the shared executor and sender, and copies config
 * values into its settings. reportAsync queues work on the executor, which passes each report
 * through writeReport to the sender and logs exceptions instead of throwing. init must run before
 * getInstance, which otherwise throws; the static config is consumed by the first applyConfig.
 */
package com.ixlefen;

import android.content.Context;

import org.json.JSONObject;

public final class ReportApiCore {
    public static volatile ReportApiCore instance = null;
    public static Context context = null;
    public static ServerConfig config = null;
    public static volatile boolean initialized = false;

    public final ReportExecutor executor;
    public final ReportSender reporter;
    public ParamProcessor listener;

    public int maxCacheSize;
    public int maxBatchSize;
    public long cacheTimeout;
    public long sendIntervalMillis;
    public String appVersion;

    // Bitmask of network types on which reporting is allowed (3G, 4G, Wi-Fi, 5G)
    public int allowedNetworks = 30;

    public ReportApiCore() {
        // Uses the package name as the process name. context must already be set by init, or this
        // throws NullPointerException.
        String currentProcessName = context.getPackageName();
        ReportContextHelper.initialize(context, currentProcessName);
        this.executor = ReportExecutor.getInstance();
        reporter = ReportSender.getInstance(context);
        this.applyConfig();
    }

    /**
     * Only stores the arguments and sets the flag, and it always returns true. Calling it after
     * the singleton exists changes the static context but not that instance's settings.
     */
    public static synchronized boolean init(Context context, ServerConfig config) {
        ReportApiCore.context = context;
        ReportApiCore.config = config;
        initialized = true;
        return true;
    }

    /**
     * Double-checked locking over a volatile field: a thread that sees a non-null instance sees it
     * fully built, and getInstance constructs it at most once.
     */
    public static ReportApiCore getInstance() {
        if (!initialized) {
            throw new ReportException("_YWReportAPICore::Init::invoke init(Application context,YWReportConfig config)first!");
        }
        if (instance == null) {
            synchronized (ReportApiCore.class) {
                if (instance == null) {
                    instance = new ReportApiCore();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a network name to one bit: 2G→1, 3G→2, 4G→4, WIFI→8, 5G→16. Both "NULL" and any
     * unrecognized name give 255, which matches every mask.
     */
    public final int networkTypeToBit(String type) {
        return "NULL".equals(type) ? 255 :
                "WIFI".equals(type) ? 8 :
                        "2G".equals(type) ? 1 :
                                "3G".equals(type) ? 2 :
                                        "4G".equals(type) ? 4 :
                                                "5G".equals(type) ? 16 : 255;
    }

    /**
     * When config is null the method returns early, leaving the int and long settings at 0 and
     * appVersion null.
     */
    public final void applyConfig() {
        if (config == null) {
            return;
        }
        this.appVersion = config.serverUrl;
        this.maxCacheSize = config.quality;
        this.maxBatchSize = config.retryCount;
        this.cacheTimeout = config.maxImageWidth;
        this.sendIntervalMillis = config.cacheSize;
        // Nulling the static makes the config one-shot: a second call returns early and keeps the
        // values already copied.
        config = null;
    }

    public static void dispatchReport(ReportApiCore core, int type, JSONObject report) {
        core.writeReport(type, report);
    }

    public final void writeReport(int type, JSONObject report) {
        reporter.enqueueReport(type, report);
    }

    public void setListener(ParamProcessor listener) {
        this.listener = listener;
    }

    public ParamProcessor getListener() {
        return this.listener;
    }

    /**
     * Returns at once, and the report is written later on the executor's thread. Note the argument
     * order: report first here, type first in writeReport.
     */
    public void reportAsync(final JSONObject r, final int t) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dispatchReport(ReportApiCore.this, t, r);
                } catch (Exception e) {
                    ReportLogger.logException(e);
                }
            }
        });
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public long getCacheTimeout() {
        return cacheTimeout;
    }

    public long getSendIntervalMillis() {
        return sendIntervalMillis;
    }

    /**
     * Worked examples with the mask 30: "4G" gives 4 & 30 = 4, so it is allowed; "2G" gives 1 & 30
     * = 0, so it is blocked; an unknown type gives 255 & 30 = 30, so it is allowed.
     */
    public boolean isNetworkAllowed() {
        return (this.networkTypeToBit(ReportNetworkUtils.getNetworkType(context))
                & this.allowedNetworks) != 0;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
