package com.ixlefen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The properties of one analytics event, gathered through chained puts. A null value is left out.
 */
public class EventParams {
    private final JSONObject json = new JSONObject();

    public static EventParams create() {
        return new EventParams();
    }

    public EventParams put(String key, Object value) {
        if (key != null && value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public EventParams putString(String key, String value) {
        return put(key, value);
    }

    public EventParams putInt(String key, int value) {
        return put(key, value);
    }

    public EventParams putFloat(String key, float value) {
        return put(key, (double) value);
    }

    public EventParams putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public EventParams putStringList(String key, List<String> values) {
        return values == null ? this : put(key, new JSONArray(values));
    }

    public EventParams putAll(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public Object get(String key) {
        return json.opt(key);
    }

    public String getString(String key) {
        return json.optString(key, null);
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public JSONObject toJson() {
        return json;
    }
}
