/*
 * Static network queries, some taking a Context and the rest none, each forwarding to the
 * dispatcher with a null receiver. Results are cast to String, WifiInfo or boolean. Two public
 * static fields hold a flag that starts true and a cached string that starts null; being mutable
 * and static, they are shared by every caller in the process.
 */
package com.ad.splash.manager;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run in the protected native implementation, selected by id.
public  class NetworkInfo2  {
    /**
     * Starts true with no setup, so any reader sees it enabled until something writes false.
     */
    public static boolean enabled = true;
    public static String cachedInfo;

    public static  String getIpAddress() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12466, null, null);
    }

    public static  String getNetworkType(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12465, null, context);
    }

    public static WifiInfo getWifiInfo(Context context) {
        return (WifiInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-12468, null, context);
    }

    public static  String getProxyHost() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12467, null, null);
    }

    public static  String getCarrier(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12430, null, context);
    }

    public static boolean isWifiConnected() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12429, null, null);
    }

    public static  String getOperator(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12432, null, context);
    }

    public static  String getSubscriberId(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12431, null, context);
    }

    /**
     * Same signature as getCarrier but a different id, so each call reaches a separate dispatcher
     * entry.
     */
    public static  String getCarrier2(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12426, null, context);
    }
}
