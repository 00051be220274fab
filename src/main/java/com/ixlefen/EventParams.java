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

    public static EventParams obtain() {
        return create();
    }

    public static EventParams obtain(EventParams params) {
        return from(params);
    }

    /** A new set holding the given one's properties, or an empty one for null. */
    public static EventParams from(EventParams params) {
        EventParams copy = create();
        return params == null ? copy : copy.merge(params.json);
    }

    /** Adds every property of the object, replacing those of the same name. */
    public EventParams merge(JSONObject other) {
        if (other != null) {
            java.util.Iterator<String> keys = other.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(key, other.opt(key));
            }
        }
        return this;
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

    public EventParams addParam(String key, String value) {
        return put(key, value);
    }

    public EventParams putValue(String key, Object value) {
        return put(key, value);
    }

    public EventParams putNumber(String key, Integer value) {
        return put(key, value);
    }

    public EventParams putInteger(String key, Integer value) {
        return put(key, value);
    }

    public EventParams putJson(JSONObject other) {
        return merge(other);
    }

    public EventParams putLong(String key, long value) {
        return put(key, value);
    }

    public EventParams putDouble(String key, double value) {
        return put(key, value);
    }

    public EventParams remove(String key) {
        json.remove(key);
        return this;
    }

    public EventParams putInt(String key, Integer value) {
        return put(key, value);
    }

    public EventParams putFloat(String key, float value) {
        return put(key, (double) value);
    }

    /** A flag that is not known (null) is left out, like every other null value. */
    public EventParams putBoolean(String key, Boolean value) {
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

    public JSONObject build() {
        return json;
    }

    /** Numbers the event: the key gets the next value of a counter shared by all events. */
    public EventParams markKey(String key) {
        return put(key, MARKS.incrementAndGet());
    }

    private static final java.util.concurrent.atomic.AtomicLong MARKS = new java.util.concurrent.atomic.AtomicLong();
}
