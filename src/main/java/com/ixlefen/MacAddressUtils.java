/*
 * Reads the device's Wi-Fi hardware address as text, choosing the source by Android API level:
 * WifiManager below 23, the wlan0 sysfs file at 23, and the wlan0 network interface from 24 on.
 * Most failures yield the fixed string "02:00:00:00:00:00". Some paths instead return an empty
 * string or null, as noted on each method.
 */
package com.ixlefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddressUtils {
    /**
     * Returns the file's first line unchanged, null if the file is empty, or the fixed fallback on
     * any IOException. Both readers are closed in finally, whichever way the method exits.
     */
    public static String getWlanMacFromFile() {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            File file = new File("/sys/class/net/wlan0/address");
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String macStr = bufferedReader.readLine();
            return macStr;
        } catch (IOException e) {
            e.printStackTrace();
            return "02:00:00:00:00:00";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null or empty result from the chosen source is passed through as is; str keeps the
     * fallback only if an exception escapes.
     */
    public static String getMacAddress(Context context) {
        String str = "02:00:00:00:00:00";
        try {
            int sysVersion = Build.VERSION.SDK_INT;
            // The level ranges do not overlap and cover every value, so exactly one source is
            // used; for example, level 23 reads the sysfs file.
            if (sysVersion < 23) {
                str = getMacFromWifiManager(context);
            } else if (sysVersion >= 23 && sysVersion < 24) {
                str = getWlanMacFromFile();
            } else if (sysVersion >= 24) {
                str = getMacFromInterfaces();
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Scans every interface for one named wlan0, ignoring case, and formats its address. A wlan0
     * with no hardware address gives "", while no wlan0 or an exception gives the fallback.
     */
    public static String getMacFromInterfaces() {
        byte[] bytes = null;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    bytes = networkInterface.getHardwareAddress();
                    if (bytes == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : bytes) {
                        // Each byte becomes two uppercase hex digits and a colon, negative bytes
                        // as unsigned: bytes 0x0A, 0xFF give "0A:FF:" before the trailing colon is
                        // removed.
                        sb.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                    }
                    // Guards a zero-length address, where there is no colon to drop and the result
                    // is "".
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * A null context or missing Wi-Fi service gives the fallback, but a failed or null
     * getConnectionInfo gives null. A non-empty address is uppercased with the English locale, so
     * the result does not depend on the device locale.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacFromWifiManager(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        if (wifiMgr == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMgr.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            return null;
        }
        String mac = wifiInfo.getMacAddress();
        if (StringUtils3.isNotEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }
}
