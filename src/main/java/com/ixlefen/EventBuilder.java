package com.ixlefen;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** EventParams under the name the analytics callers use, each put handing back the builder. */
public class EventBuilder extends EventParams {

    private static final AtomicLong MARKS = new AtomicLong();

    public static EventBuilder create() {
        return new EventBuilder();
    }

    public static EventBuilder obtain() {
        return create();
    }

    /** A new builder holding the given one's properties; an empty one for null. */
    public static EventBuilder from(EventParams params) {
        EventBuilder builder = create();
        if (params != null) {
            JSONObject json = params.toJson();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                builder.put(key, json.opt(key));
            }
        }
        return builder;
    }

    @Override
    public EventBuilder put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public EventBuilder putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public EventBuilder putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public EventBuilder putFloat(String key, float value) {
        super.putFloat(key, value);
        return this;
    }

    @Override
    public EventBuilder putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public EventBuilder putStringList(String key, List<String> values) {
        super.putStringList(key, values);
        return this;
    }

    @Override
    public EventBuilder putAll(Map<String, ?> values) {
        super.putAll(values);
        return this;
    }

    public EventBuilder putLong(String key, long value) {
        return put(key, value);
    }

    public EventBuilder putDouble(String key, double value) {
        return put(key, value);
    }

    public EventBuilder putNumber(String key, Number value) {
        return put(key, value);
    }

    public EventBuilder putValue(String key, Object value) {
        return put(key, value);
    }

    public EventBuilder remove(String key) {
        toJson().remove(key);
        return this;
    }

    /** Numbers the event: the key gets the next value of a counter shared by all events. */
    public EventBuilder markKey(String key) {
        return put(key, MARKS.incrementAndGet());
    }

    public JSONObject build() {
        return toJson();
    }
}
