package com.galtedor.adsdk;

import android.app.Application;

import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.adsdk.download.DownloadManager3;

/**
 * The SDK's entry: initialized once with the application and its config.
 */
public final class GaltedorSDK {

    private static final String VERSION = "1.0.0";
    private static final GaltedorSDK INSTANCE = new GaltedorSDK();

    private Application application;
    private GaltedorAdConfig config;
    private boolean initFinish;

    public static GaltedorSDK getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    public synchronized void init(Application application, GaltedorAdConfig config) {
        this.application = application;
        this.config = config;
        LogUtils.enabled = config != null && config.debug;
        DownloadManager3.getInstance().init(application);
        initFinish = true;
    }

    public boolean isInitFinish() {
        return initFinish;
    }

    public String getOaid() {
        return config == null ? null : config.oaid;
    }

    public boolean isShowDownloadToast() {
        return config != null && config.showDownloadToast;
    }
}
