/*
 * Shared helpers for the mediation adapters in this package. They read a setting from a server map
 * and a local map, convert it to a string or an int, and start the ad SDK at most once, however
 * many adapters call in. The nested constants name the keys the adapters look up and one parameter
 * value.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sollalix.zhuishushenqi.ly.sdk.client.AdRequest;
import com.sollalix.zhuishushenqi.ly.sdk.client.SdkConfiguration;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class JHAdapterGlobal {
    /**
     * Guards initSDK so that only the first caller to flip it from false to true runs SDK
     * initialisation, even when several adapters start at the same time.
     */
    private static AtomicBoolean isInit = new AtomicBoolean();

    /**
     * Returns defaultValue when the key is absent or its value is null or empty; otherwise it
     * parses the string, so a non-numeric value such as "abc" throws NumberFormatException.
     * Example: server {"refresh": "30"} with local {"refresh": "0"} gives 30.
     */
    public static int getIntByKey(Map<String, Object> serverExtra, Map<String, Object> localExtra, String key, int defaultValue) {
        String value = getValueByKey(serverExtra, localExtra, key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return Integer.parseInt(value);
    }

    public static String getNetworkName() {
        return "JHSDK Custom";
    }

    public static String getNetworkSDKVersion() {
        return AdRequest.getSdkVersion();
    }

    // Server-side values take precedence over local ones
    public static String getValueByKey(Map<String, Object> serverExtra, Map<String, Object> localExtra, String key) {
        // Both maps must be non-null. A key that is present in serverExtra with a null value still
        // overrides the local value and yields null, and non-string values go through toString, so
        // an Integer 3 becomes "3".
        Object value = null;
        if (localExtra.containsKey(key)) {
            value = localExtra.get(key);
        }
        if (serverExtra.containsKey(key)) {
            value = serverExtra.get(key);
        }
        if (value != null) {
            return value.toString();
        }
        return null;
    }

    /**
     * Logs on every call, but builds the default configuration and calls AdRequest.init only on
     * the first call; later calls do nothing, even with a different Context.
     */
    public static void initSDK(Context context) {
        Log.i("initSDk", "init enter");
        if (isInit.compareAndSet(false, true)) {
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder().build();
            AdRequest.init(context, sdkConfiguration);
        }
    }

    /**
     * Keys looked up in both extras maps; the adapters read their values through getValueByKey or
     * getIntByKey.
     */
    public interface AdapterKeys {
        String LOCAL_KEY_BANNER_REFRESH = "refresh";
        String LOCAL_KEY_FEED_UNITTYPE = "unit_type";
        String LOCAL_KEY_INTERSITIAL_FULLSCREEN = "is_fullscreen";
        String LOCAL_KEY_PARAMETER_ESP = "paramet_esp";
        String LOCAL_KEY_REQUEST_COUNT = "request_count";
        String LOCAL_KEY_SLOTID = "slot_id";
        String LOCAL_KEY_VIDEO_AUTOPLAY = "video_autoplay";
        String LOCAL_KEY_VIDEO_DURATION = "video_duration";
        String LOCAL_KEY_VIDEO_ENABLE_DETAILPAGE = "video_enableDetailPage";
        String LOCAL_KEY_VIDEO_ENABLE_USERCONTROL = "video_enableUserControl";
        String LOCAL_KEY_VIDEO_MUTED = "video_muted";
        String LOCAL_KEY_VIDEO_NEEX_COVER = "video_needCoverImage";
        String LOCAL_KEY_VIDEO_PROGRESSBAR = "video_needProgressBar";
        String LOCAL_KEY_VIDEO_SUPPORT = "video_support";
        String LOCAL_KEY_VIDEO_VIDEOPLAY = "video_videoPlayPolicy";
    }

    public interface ParameterValue {


        int VALUE_ESP_1 = 16;
    }
}
