// Stand-in for the Sensors Data analytics SDK entry point: sends nothing; keeps the registered super properties.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.view.View;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final JSONObject superProperties = new JSONObject();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public JSONObject getSuperProperties() {
        synchronized (superProperties) {
            try {
                return new JSONObject(superProperties.toString());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    superProperties.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    public void profilePushId(String key, String pushId) {
    }

    public void profileSet(String property, Object value) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void setViewProperties(View view, JSONObject properties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }
}
