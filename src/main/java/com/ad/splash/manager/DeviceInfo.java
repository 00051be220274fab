/*
 * Static accessors for device properties and a root check, each forwarding to the dispatcher with
 * a null receiver because there is no instance. The two public static controller fields start
 * null, and no method here takes them as an argument.
 */
package com.ad.splash.manager;

import android.net.wifi.WifiInfo;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.zalroro.ad.yzz.config.YzzCustomController;

// Method bodies run in the protected native implementation, selected by id.
public class DeviceInfo {
    /**
     * Static, so one value of each controller type is shared across the whole process rather than
     * per caller.
     */
    public static YzzCustomController yzzController;
    public static TTCustomController customController;

    public static String getBrand() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12474, null, null);
    }

    /**
     * Unlike NetworkInfo2.getWifiInfo, this takes no Context; the dispatcher's result is cast to
     * the platform WifiInfo type.
     */
    public static  WifiInfo getWifiInfo() {
        return (WifiInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-12473, null, null);
    }

    public static  String getModel() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12476, null, null);
    }

    public static  String getOsVersion() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12475, null, null);
    }

    public static String getOaid() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12470, null, null);
    }

    public static String getAndroidId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12469, null, null);
    }

    public static String getSerialNumber() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12472, null, null);
    }

    public static  boolean isRooted() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12471, null, null);
    }
}
