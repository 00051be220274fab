package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembers the books the user has dealt with (1 read from a link, 2 opened, 3 taken off the shelf,
 * 4 marked not interesting), newest first, so that the recommendations leave them out: they are
 * the avoidance list of the web pages and the shielded ids of the book city.
 */
public class BookHistoryRecorder {

    private static final String PREFS = "book_history_records";
    private static final String KEY = "records";
    private static final int MAX_RECORDS = 200;

    private static SharedPreferences prefs() {
        return GlobalConfig.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray load() {
        try {
            return new JSONArray(prefs().getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Adds the record before the older ones, dropping an earlier record of the same book. */
    public static synchronized void record(String bookId, int type, long time) {
        if (bookId == null || bookId.isEmpty()) {
            return;
        }
        JSONArray old = load();
        JSONArray records = new JSONArray();
        try {
            records.put(new JSONObject().put("bookId", bookId).put("type", type).put("time", time));
            for (int i = 0; i < old.length() && records.length() < MAX_RECORDS; i++) {
                JSONObject item = old.optJSONObject(i);
                if (item != null && !bookId.equals(item.optString("bookId"))) {
                    records.put(item);
                }
            }
        } catch (JSONException e) {
            return;
        }
        prefs().edit().putString(KEY, records.toString()).apply();
    }

    public static void recordRead(String bookId, int type, long time) {
        record(bookId, type, time);
    }

    public static void addAvoidRecord(String bookId, int type, long time) {
        record(bookId, type, time);
    }

    /** The recorded book ids, newest first. */
    public static synchronized String[] getAvoidRecords() {
        JSONArray records = load();
        Set<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject item = records.optJSONObject(i);
            if (item != null) {
                ids.add(item.optString("bookId"));
            }
        }
        List<String> list = new ArrayList<>(ids);
        return list.toArray(new String[0]);
    }

    public static String[] loadTags() {
        return getAvoidRecords();
    }

    /** The recommendations always leave the recorded books out. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isAvoidEnabled() {
        return isEnabled();
    }
}
