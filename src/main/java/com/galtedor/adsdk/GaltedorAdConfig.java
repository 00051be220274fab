package com.galtedor.adsdk;

/**
 * What the SDK is initialized with: the app id, the device's OAID, the log switch and whether a
 * toast tells that a download started.
 */
public class GaltedorAdConfig {

    public String appId;
    public String oaid;
    public boolean debug;
    public boolean showDownloadToast;
}
