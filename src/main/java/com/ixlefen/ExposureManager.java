package com.ixlefen;

import java.util.List;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.BookExposureBean;

/** PageTracker under the name these callers use, with their names for its entry extras and exposure reports. */
public class ExposureManager extends PageTracker {
    private static final ExposureManager INSTANCE = new ExposureManager();

    public static ExposureManager getInstance() {
        return INSTANCE;
    }

    public void putSourceParams(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void putTraceExtras(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void fillIntent(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void attachTrackInfo(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void appendTrackInfo(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void attachExposureExtras(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    /** A click that opens a page: its entry extras go on the intent. */
    public void reportClick(Intent intent, String... params) {
        putTrackExtras(intent, params);
    }

    public void recordExposure(BookExposureBean bean) {
        trackExposure(bean);
    }

    public void report(BookExposureBean bean) {
        trackExposure(bean);
    }

    /** An event that a web page reports by its code. */
    public void reportEvent(String code) {
        if (code != null && !code.isEmpty()) {
            SensorsEventTracker.track(code, EventParams.create());
        }
    }

    /** A book exposure from a web page's tracking code (page, position, book, title, source, type, index); reported at once when asked. */
    public BookExposureBean parseExposure(String code, boolean report) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        List<String> p = parseCode(code);
        BookExposureBean bean = new BookExposureBean(p.get(0), p.get(1), p.get(2), p.get(3), p.get(4), p.get(5), p.get(6));
        if (report) {
            trackExposure(bean);
        }
        return bean;
    }
}
