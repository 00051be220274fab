/*
 * Collects device, app, network and user details as strings through static getters. Most getters
 * cache their value in a static field and fetch it again while the field is null or empty, and for
 * the IP and screen values also while it is "-1". Network type, user id and mobile are read fresh
 * on each call. Values come from AccountManager, AppChannelManager, Build, the window manager and
 * stored preferences, reached through GlobalConfig's Context. Missing data falls back to fixed
 * strings such as "-1" or "0000", and getCurrentTime formats the clock under a lock on the shared
 * formatter.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sollalix.zhuishushenqi.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timestamps {

    public static String ipAddressV6;
    public static String ipAddress;
    public static String appVersion;
    public static String deviceId;
    public static String macAddress;
    public static String screenResolution;
    public static String deviceModel;
    public static String osVersion;
    public static String serialNumber;
    /**
     * SimpleDateFormat keeps mutable state, so getCurrentTime locks on this shared instance. The
     * pattern uses the default locale and time zone.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getAppVersion() {
        if (appVersion == null || appVersion.isEmpty()) {
            appVersion = AccountManager.getAppVersion();
        }
        return appVersion;
    }

    public static String getIpAddress() {
        // A cached "-1" counts as unset and triggers another lookup. Any other non-empty value
        // stays in the static field.
        if (ipAddress == null || ipAddress.isEmpty() || "-1".equals(ipAddress)) {
            ipAddress = AppChannelManager.getIp();
        }
        return ipAddress;
    }

    public static String getIpAddressV6() {
        if (ipAddressV6 == null || ipAddressV6.isEmpty() || "-1".equals(ipAddressV6)) {
            ipAddressV6 = AppChannelManager.getIpV6();
        }
        return ipAddressV6;
    }

    public static String getDeviceId() {
        if (deviceId == null || deviceId.isEmpty()){
            deviceId = AccountManager.getDeviceId(GlobalConfig.getInstance().getContext());
        }
        return deviceId;
    }

    public static String getMacAddress() {
        if (macAddress == null || macAddress.isEmpty()){
            macAddress = AccountManager.getMacAddress();
        }
        return macAddress;
    }

    public static String getNetworkType() {
        // A non-empty value stored under this preference key wins and is returned as is. The live
        // network type is checked only when the stored value is empty.
        String networkType = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "mineno_bi_netWork_type", "");
        if (TextUtils.isEmpty(networkType)) {
            // A result of 1 yields "wifi", and every other result is reported as "4G".
            if (NetworkUtils4.getNetworkType(GlobalConfig.getInstance().getContext()) == 1) {
                networkType = "wifi";
            } else {
                networkType = "4G";
            }
        }
        return networkType;
    }

    public static String getScreenResolution() {

        // A failure stores "-1", which the next call treats as unset and retries.
        if (screenResolution == null || "-1".equals(screenResolution) || screenResolution.isEmpty()) {
            String result = null;
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) GlobalConfig.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                int w = metrics.widthPixels;
                int h = metrics.heightPixels;
                // For example, a 1080 by 2340 pixel display gives "1080*2340".
                result = w + "*" + h;
            } catch (Exception ignore) {
                // On any exception result stays null, so the check below stores "-1" again.
                screenResolution = "-1";
            }

            if (result == null) {
                screenResolution = "-1";
            } else {
                screenResolution = result;
            }
        }
        return screenResolution;
    }

    public static String getDeviceModel() {
        if (deviceModel == null || deviceModel.isEmpty()) {
            // Read once from the build constants and then served from the cache.
            deviceModel = Build.MODEL;
        }
        return deviceModel;
    }

    public static String getUserMobile() {
        if (AccountManager.getAccount() != null) {
            User user = AccountManager.getAccount().getUser();
            // A mobile of 0 counts as absent. No account, no user or 0 all give "-1".
            if (user != null && user.getMobile() != 0) {
                return Long.toString(user.getMobile());
            }
        }
        return "-1";
    }

    public static String getOsVersion() {
        if (osVersion == null || osVersion.isEmpty()) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public static String getPlatformId() {
        return "6";
    }

    public static String getUserId() {
        if (AccountManager.getAccount() != null) {
            User user = AccountManager.getAccount().getUser();
            if (user != null) {
                // The user's id is returned without the empty check the cached getters use. "0000"
                // is returned only when there is no account or no user.
                return user.getId();
            }
        }
        return "0000";
    }

    public static String getSerialNumber() {
        if (serialNumber == null || serialNumber.isEmpty()) {
            serialNumber = AccountManager.getSerialNumber(GlobalConfig.getInstance().getContext());
        }
        return serialNumber;
    }

    public static String getCurrentTime(){
        // Locking on the formatter keeps concurrent callers from interleaving its internal state.
        // Output follows the yyyy-MM-dd HH:mm:ss pattern.
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date(System.currentTimeMillis()));
        }
    }
}
