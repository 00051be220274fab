package com.ixlefen;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The pay cashier's log: collects debug and error lines until they are sent as one payload. */
public class LogWriter {
    private final String packageName;
    private final List<JSONObject> entries = new ArrayList<>();

    public LogWriter(Context context) {
        packageName = context == null ? "" : context.getPackageName();
    }

    public synchronized void debug(String tag, String msg, String debuggableTag) {
        add("debug", tag, msg, null, debuggableTag);
    }

    public synchronized void error(String tag, String msg, Throwable t) {
        add("error", tag, msg, t, null);
    }

    public synchronized void errorWithExtra(String tag, String msg, Throwable t, String debuggableTag) {
        add("error", tag, msg, t, debuggableTag);
    }

    private void add(String level, String tag, String msg, Throwable t, String extra) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("time", System.currentTimeMillis());
            entry.put("level", level);
            entry.put("tag", tag);
            entry.put("msg", msg);
            if (t != null) {
                entry.put("error", t.toString());
            }
            if (extra != null) {
                entry.put("extra", extra);
            }
        } catch (JSONException ignored) {
        }
        entries.add(entry);
    }

    /** The collected lines with the user and the app, as the statistic request sends them. */
    public synchronized String buildPayload(String userId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("userId", userId);
            payload.put("package", packageName);
            payload.put("logs", new JSONArray(entries));
        } catch (JSONException ignored) {
        }
        return payload.toString();
    }
}
