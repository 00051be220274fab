package com.galtedor.adsdk.ext.comm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Reports the host app's display name, keeping a process-wide cache. Also tests whether each
 * optional ad SDK is on the classpath by loading one class per SDK with Class.forName, where a
 * ClassNotFoundException means the SDK is absent. The presence checks guard calls into those SDKs
 * in this document, such as MhExtAdUtil's version reads and the interstitial implementations'
 * loads.
 */
public class SystemUtil {
    public static final String TAG = "SystemUtil";
    /**
     * Holds the first non-empty name found and is shared by all callers; getAppName is static
     * synchronized, so reads and writes happen under the class lock.
     */
    private static String appNameCache = null;

    /**
     * Tries three sources in order: the string resource named by labelRes, then the non-localized
     * label, then PackageManager.loadLabel. The first non-empty result is cached and returned. If
     * every source fails or is empty, it returns a single space rather than null or "", and
     * nothing is cached.
     */
    public static synchronized String getAppName(Context context) {
        if (!TextUtils.isEmpty(appNameCache)) {
            return appNameCache;
        }
        PackageManager manager = null;
        String appName = null;

        try {
            manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // When labelRes is 0, as with a plain-text label, Resources.getString throws, and the
            // catch falls through to the later sources.
            appName = context.getResources().getString(labelRes);
            if (!TextUtils.isEmpty(appName)) {
                appNameCache = appName;
                return appName;
            }

            CharSequence nonLocalizedLabel = packageInfo.applicationInfo.nonLocalizedLabel;
            if (!TextUtils.isEmpty(nonLocalizedLabel)) {
                appName = nonLocalizedLabel.toString();
                // Caching here without returning is harmless, because the check after the catch
                // returns this same value.
                appNameCache = appName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(appName)) {
            appNameCache = appName;
            return appName;
        }
        String label;
        try {
            // manager is still null only if getPackageManager threw above; otherwise the earlier
            // instance is reused.
            if (manager == null) {
                manager = context.getPackageManager();
            }

            ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Concatenating with "" turns the CharSequence into a String; a null label would
            // become the text "null".
            label = "" + applicationInfo.loadLabel(manager);
        } catch (Exception e) {
            e.printStackTrace();
            return " ";
        }
        if (!TextUtils.isEmpty(label)) {
            appNameCache = label;
            return label;
        } else {
            return " ";
        }
    }

    public static String getVersion() {
        return "1.0.0";
    }

    /**
     * Every isXxxAAROk probe follows this pattern: true if the class loads, false only on
     * ClassNotFoundException. Class.forName also runs the class's static initializer, and other
     * linkage errors are not caught here.
     */
    public static boolean isBdAAROk() {
        try {
            Class.forName("com.baidu.mobadsapi.BDAdConfig");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtAAROk() {
        try {
            Class.forName("com.qq.e.comm.managers.status.SDKStatus");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isIQiYiAAROk() {
        try {
            Class.forName("com.mcto.sspsdk.QySdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isJdAAROk() {
        try {
            Class.forName("com.jd.adbl.initsdk.JADYunSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsAAROk() {
        try {
            Class.forName("com.kwadapi.KsAdSDK");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTnxAAROk() {
        try {
            Class.forName("com.ixlefen.gh");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtAAROk() {
        try {
            Class.forName("com.bytedanceopenadsdk.TTAdSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
