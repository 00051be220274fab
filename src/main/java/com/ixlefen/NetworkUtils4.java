/*
 * Static helpers that classify the active connection through ConnectivityManager, read the Wi-Fi
 * IP address, and build an APK file name from an MD5 hash of a string. getNetworkType returns a
 * numeric code that isWifiConnected compares with 1, while getNetworkTypeName returns readable
 * labels. isNetworkAvailable and isNetworkConnected run the same availability check, but the first
 * takes its context from GlobalConfig and catches exceptions.
 */
package com.ixlefen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

public class NetworkUtils4 {
    public static String apkName;

    public static String getApkFileName(String str) {
        // Null gives an empty string; any other input gives the hash passed through
        // CharsetUtils.decodeUtf8 with ".apk" appended.
        if (str == null) {
            return "";
        }
        return CharsetUtils.decodeUtf8(Md5Util.md5Hex(str)) + ".apk";
    }

    public static String getWifiIpAddress(Context context) {
        return Formatter.formatIpAddress(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
    }

    public static int getNetworkType(Context context) {
        int i;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return 0;
            }
            // Codes returned: 0 for no network, a mobile network with blank extra info, any other
            // type or an exception; 1 for Wi-Fi (type 1); 2 for mobile (type 0) with other extra
            // info; 3 when the mobile extra info lowercases to "cmnet".
            int type = activeNetworkInfo.getType();
            if (type == 0) {
                String extraInfo = activeNetworkInfo.getExtraInfo();
                if (!NumberFormatUtil.isBlank(extraInfo)) {
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        i = 3;
                    } else {
                        i = 2;
                    }
                } else {
                    return 0;
                }
            } else if (type == 1) {
                i = 1;
            } else {
                return 0;
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getNetworkTypeName(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String str = "";
        // Returns the empty string when no network is connected, and also for types other than
        // Wi-Fi and mobile.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == 1) {
                str = "WIFI";
            } else if (activeNetworkInfo.getType() == 0) {
                str = activeNetworkInfo.getSubtypeName();
                // Subtypes 1, 2, 4, 7 and 11 give "2G" and 13 gives "4G", while the listed middle
                // codes break to "3G". Any other subtype returns its subtype name, except
                // TD-SCDMA, WCDMA or CDMA2000, which fall through to "3G". An unknown subtype with
                // a null name returns null.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return "2G";
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        break;
                    case 13:
                        return "4G";
                    default:
                        if (str == null || (!str.equalsIgnoreCase("TD-SCDMA") && !str.equalsIgnoreCase("WCDMA") && !str.equalsIgnoreCase("CDMA2000"))) {
                            return str;
                        }
                }
                return "3G";
            }
        }
        return str;
    }

    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) GlobalConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    public static boolean isWifiConnected(Context context) {
        // Wi-Fi is detected only by code 1, so any failure in getNetworkType, which yields 0,
        // reads as not on Wi-Fi.
        if (getNetworkType(context) == 1) {
            return true;
        }
        return false;
    }
}
