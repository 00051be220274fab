/*
 * Builds analytics events as JSON objects and hands them to ReportManager. reportEventWithParams
 * copies the caller's params, adds the shared device and session fields, then adds the event id
 * and type, and sends the object with 0 as the second argument. Any exception is printed and
 * swallowed.
 */
package com.ixlefen;

import android.os.Build;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    /**
     * SimpleDateFormat is not thread-safe, so each format call locks on this shared instance.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void reportEvent(String eventId, String eventType) {
        reportEventWithParams(eventId, eventType, null);
    }

    public static void reportEventWithParams(String eventId, String eventType, Map<String, String> params) {
        try {
            JSONObject obj = new JSONObject();
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
            // Common fields and the event id and type are written after the params, so a param
            // with the same key, such as "event_id", is overwritten.
            putCommonFields(obj);
            obj.put("event_id", eventId);
            obj.put("event_type", eventType);
            ReportManager.getInstance().reportEvent(obj, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putCommonFields(JSONObject obj) throws JSONException {
        obj.put("appflag", LoginSession.getAppFlag());
        obj.put("imei", LoginSession.getImei());
        obj.put("version", 1);
        obj.put("platform", "Android");
        synchronized (dateFormat) {
            obj.put("logtime", dateFormat.format(new Date(System.currentTimeMillis())));
        }
        obj.put("cname", "freeopensdk");
        obj.put("guid", LoginSession.getGuid());
        obj.put("model", Build.MODEL);
        obj.put("brand", Build.BRAND);
        obj.put("os_version", Build.VERSION.RELEASE);
        DisplayMetrics metrics = LoginSession.getContext().getResources().getDisplayMetrics();
        // Written as width*height in pixels, for example "1080*1920".
        obj.put("shw", metrics.widthPixels + "*" + metrics.heightPixels);

        // Network type and client IP are best effort: a failure here is printed, while the fields
        // written earlier stay in the object.
        try {
            obj.put("network_type", ReportNetworkUtils.getNetworkType(LoginSession.getContext()));
            obj.put("clientip", NetworkUtils4.getWifiIpAddress(LoginSession.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
