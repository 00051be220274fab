package com.ixlefen;

import android.content.Intent;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.BookExposureBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where a page was entered from, put on the intent that opens it as the extras param1 to param6
 * (page, search word, path, ..., position, ...; "-1" where none), and the books shown on a page,
 * reported as exposure events.
 */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    /** A background thread for the small writes that go with a tracked click. */
    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public void putTrackExtras(Intent intent, String... params) {
        if (intent == null || params == null) {
            return;
        }
        for (int i = 0; i < params.length; i++) {
            if (params[i] != null) {
                intent.putExtra("param" + (i + 1), params[i]);
            }
        }
    }

    public void putSourceExtras(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void trackEntry(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void trackIntent(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void putTrackInfo(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void addTrackInfo(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void putPageSource(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void fillTrackParams(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    /** A tracking code's parts (split at "$_$"), at least ten, "-1" for those it lacks. */
    public List<String> parseCode(String code) {
        List<String> parts = new ArrayList<>(Arrays.asList(code == null ? new String[0] : code.split("\\$_\\$")));
        while (parts.size() < 10) {
            parts.add("-1");
        }
        return parts;
    }

    /** Reports a book shown on a page, with the bean's page, position and book fields. */
    public void trackExposure(BookExposureBean bean) {
        if (bean == null) {
            return;
        }
        EventParams params = EventParams.create();
        try {
            params.merge(new JSONObject(gson.toJson(bean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsEventTracker.track("BookExposure", params);
    }

    public void addExposure(BookExposureBean bean) {
        trackExposure(bean);
    }

    public void trackBookExposure(BookExposureBean bean) {
        trackExposure(bean);
    }

    public void reportExposure(List<BookExposureBean> beans) {
        if (beans != null) {
            for (BookExposureBean bean : beans) {
                trackExposure(bean);
            }
        }
    }
}
