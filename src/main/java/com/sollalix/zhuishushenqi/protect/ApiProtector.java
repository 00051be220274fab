/*
 * Builds a snapshot of device conditions and either attaches it to request parameters or sends it
 * to analytics. Each CheckItem computes its own int state: 1 when the condition holds, 0 when it
 * does not, and -1 when it is unknown or not checked. Most items here always return -1.
 * getDefenseJson keys these states by each item's property code, and addDeviceFlags adds that JSON
 * URL-encoded, plus its MD5 hex as a signature. reportStatus sends the same states, keyed by
 * "column" plus id, once per process on a background pool.
 */
package com.sollalix.zhuishushenqi.protect;

import android.content.Context;
import android.hardware.Camera;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ScanCoordinator;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ApiProtector {
    /**
     * Set before the background task is queued, so later reportStatus calls do nothing even if
     * that task fails.
     */
    public static boolean started;

    public enum CheckItem {
        CHECK_ITEM_ROOT("1", "已Root", "1001") {
            public int getCurrentState() {
                return -1;
            }
        },
        CHECK_ITEM_MOCK_LOCATION("2", "已开启模拟定位", "1002") {
            public int getCurrentState() {
                return -1;
            }
        },
        CHECK_ITEM_SIMULATOR("3", "使用模拟器", "1003") {
            public int getCurrentState() {
                return -1;
            }
        },
        CHECK_ITEM_CAMERA("4", "无相机", "1004") {
            public int getCurrentState() {
                // Facing values are Camera.CameraInfo constants, 1 for front and 0 for back. The
                // result is 0 if either kind exists, so 1 means no camera was found.
                return ApiProtector.hasCameraFacing(1) || ApiProtector.hasCameraFacing(0) ? 0 : 1;
            }
        },
        CHECK_ITEM_SIM("5", "未插sim卡", "1005") {
            public int getCurrentState() {
                try {
                    // Uses the Android SIM state codes: 0 (unknown) maps to -1, 1 (absent) maps to
                    // 1, and any other state, such as ready or locked, maps to 0.
                    switch (((TelephonyManager) ApiProtector.getAppContext().getSystemService("phone")).getSimState()) {
                        case 0:
                            return -1;
                        case 1:
                            return 1;
                        default:
                            return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing or failing telephony service counts as unknown.
                    return -1;
                }
            }
        },
        CHECK_ITEM_VPN("6", "已开启VPN", "1006") {
            public int getCurrentState() {
                return ApiProtector.hasVpnConnection() ? 1 : 0;
            }
        },
        CHECK_ITEM_PROXY("7", "已连接代理", "1007") {
            public int getCurrentState() {
                return ApiProtector.hasProxyConnection() ? 1 : 0;
            }
        },
        CHECK_ITEM_XPOSED("8", "正在使用XPOSED", "1008") {
            public int getCurrentState() {
                return -1;
            }
        },
        CHECK_ITEM_VIRTUAL_APK("9", "正在使用双开应用", "1009") {
            public int getCurrentState() {
                return -1;
            }
        },
        CHECK_ITEM_CERT("10", "已安装抓包证书", "1010") {
            public int getCurrentState() {
                return -1;
            }
        },
        CHECK_ITEM_WEIXIN("13", "未安装微信", "1013") {
            public int getCurrentState() {
                return -1;
            }
        };

        private String desc;
        /**
         * Numeric string that reportStatus turns into keys, e.g. column4 for the camera item.
         */
        private String id;
        /**
         * Code used as the JSON key in getDefenseJson, e.g. 1004 for the camera item.
         */
        private String property;

        public abstract int getCurrentState();

        private CheckItem(String id, String desc, String property) {
            this.id = id;
            this.desc = desc;
            this.property = property;
        }
    }

    public static Context getAppContext() {
        return getContext();
    }

    private static Context getContext() {
        return GlobalConfig.getInstance().getContext();
    }

    public static boolean hasCameraFacing(int cameraFacing) {
        return hasCamera(cameraFacing);
    }

    public static boolean hasVpnConnection() {
        return hasVpnInterface();
    }

    public static boolean hasProxyConnection() {
        return hasSystemProxy();
    }

    /**
     * Changes the given map in place and returns it. A null map comes back unchanged, and if the
     * JSON is empty no keys are added.
     */
    public static Map<String, String> addDeviceFlags(Map<String, String> paramsMap) {
        if (paramsMap != null) {
            String devDefenseJson = getDefenseJson();
            if (!TextUtils.isEmpty(devDefenseJson)) {
                // dfsign hashes the raw JSON before encoding, so it matches dflag only after
                // URL-decoding.
                paramsMap.put("dflag", urlEncode(devDefenseJson));
                paramsMap.put("dfsign", md5(devDefenseJson));
            }
        }
        return paramsMap;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, or an empty string for empty
     * input or any error.
     */
    public static String md5(String encodeStr) {
        if (TextUtils.isEmpty(encodeStr)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(encodeStr.getBytes("UTF-8"));
            byte[] md5Bytes = md5.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 255 turns the signed byte into 0..255. A value below 16, e.g. 0x0a,
                // gives the single character a, so a 0 is prepended to keep two characters per
                // byte.
                String hex = Integer.toHexString(md5Bytes[i] & 255);
                if (hex.length() == 1) {
                    hexValue.append("0");
                }
                hexValue.append(hex);
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    public static String urlEncode(String encodeStr) {
        if (TextUtils.isEmpty(encodeStr)) {
            return "";
        }
        try {
            // The text is decoded again with the platform charset, then URLEncoder turns spaces
            // into + and characters such as braces and quotes into %XX escapes.
            return URLEncoder.encode(new String(encodeStr.getBytes("UTF-8")), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean hasCamera(int facing) {
        // Camera.getNumberOfCameras needs API 9, so older devices report no camera.
        if (Build.VERSION.SDK_INT < 9) {
            return false;
        }
        try {
            int cameraNum = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // One CameraInfo is reused and refilled for each index, and the first match returns
            // early.
            for (int i = 0; i < cameraNum; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing) {
                    return true;
                }
            }
        } catch (Exception e) {
            // An error partway through gives false, the same as finding no match.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasVpnInterface() {
        try {
            // Only the exact names tun0 and ppp0 match, so a name such as tun1 is not reported.
            Iterator<NetworkInterface> niterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (niterator.hasNext()) {
                String name = niterator.next().getName();
                if (TextUtils.equals("tun0", name) || TextUtils.equals("ppp0", name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasSystemProxy() {
        int port = -1;
        String proxyHost = null;
        try {
            String portStr;
            // Below API 14 the android.net.Proxy getters are read; otherwise the http.proxyHost
            // and http.proxyPort system properties are used.
            if (Build.VERSION.SDK_INT < 14) {
                Context application = getContext();
                proxyHost = Proxy.getHost(application);
                port = Proxy.getPort(application);
            } else {
                proxyHost = System.getProperty("http.proxyHost");
                portStr = System.getProperty("http.proxyPort");
                if (!TextUtils.isEmpty(portStr)) {
                    port = Integer.parseInt(portStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both a host and a parsed port are needed. A host with an empty port property leaves port
        // at -1 and gives false, and a non-numeric port throws, is caught, and also gives false.
        if (TextUtils.isEmpty(proxyHost) || port == -1) {
            return false;
        }
        return true;
    }

    public static String getDefenseJson() {
        try {
            JSONObject json = new JSONObject();
            for (CheckItem item : CheckItem.values()) {
                // States are recomputed on every call. If any put fails, the whole JSON is dropped
                // and an empty string is returned, so addDeviceFlags adds nothing.
                json.put(item.property, item.getCurrentState());
            }
            Log.i("ApiProtector", "Defense json: " + json.toString());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void reportStatus() {
        if (!started) {
            started = true;
            // The checks and the analytics call run on the pool, not on the caller's thread.
            // Errors are printed and nothing is retried.
            ScanCoordinator.getFixedPool4().execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    for (CheckItem item : CheckItem.values()) {
                        // Keys differ from getDefenseJson: the id gets a column prefix, e.g.
                        // column5 for the SIM item.
                        json.put("column" + item.id, item.getCurrentState());
                    }
                    SensorsDataAPI.sharedInstance().track("Getstatus", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
