/*
 * Turns JSON strings from web pages into analytics data. Exposure JSON is parsed into an
 * H5BookExposureBean and given a type; toSensorsBean or toBookInfoDecorator then build an
 * activity-show bean for type 1 or a book-exposure bean for type 2. That bean is either reported
 * at once through ExposureReporter or stored in memory or on disk with SensorsBookInfoHelper.
 * Plain event JSON goes through sendProperties, which splits the "event" entry from the properties
 * for SensorsEventTracker. The WebView hooks share two view tags, a load time and an event map, so
 * that resume and pause re-send the page event.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;
import com.talvavan.analysis.sensors.model.SensorsActivityShowBean;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.Map;

public class SensorsExposureReporter {
    /**
     * Forces type 1, so toSensorsBean returns a SensorsActivityShowBean and the cast holds; parse
     * or report errors are printed and swallowed.
     */
    public static void reportOperationShow(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            H5BookExposureBean h5BookExposureBean = GsonHelper.fromJson(str, H5BookExposureBean.class);
            if (h5BookExposureBean != null) {
                h5BookExposureBean.setType(1);
                ExposureReporter.getInstance().reportActivityShowDirect((SensorsActivityShowBean) toSensorsBean(h5BookExposureBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportBookShow(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            H5BookExposureBean h5BookExposureBean = GsonHelper.fromJson(str, H5BookExposureBean.class);
            if (h5BookExposureBean != null) {
                // The same JSON is parsed a second time as a raw Map and kept on the bean, and for
                // type 2 toBookInfoDecorator passes it to fillMapInfo.
                Map map = GsonHelper.fromJson(str, Map.class);
                h5BookExposureBean.setType(2);
                h5BookExposureBean.setMap(map);
                ExposureReporter.getInstance().reportBookExposureDirect(toBookInfoDecorator(h5BookExposureBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty input is skipped; any other string is parsed as a Map and sent as a single event.
     */
    public static void reportMapEvent(String str) {
        if (!TextUtils.isEmpty(str)) {
            sendProperties(GsonHelper.fromJson(str, Map.class), null);
        }
    }

    public static void onWebViewResumed(WebView webView, ZssqWebData zssqWebData) {
        if (webView == null) {
            return;
        }
        // Both tags must be present, so a page with no recorded load time or event map reports
        // nothing.
        Long loadedTime = (Long) webView.getTag(R.id.webview_loaded_time);
        Map map = (Map) webView.getTag(R.id.webview_loaded_sensors_data);
        if (loadedTime != null && map != null) {
            // visit_time counts whole seconds, truncated: a stored time of 10000 ms and a current
            // time of 72500 ms give 62, and a negative span gives 0.
            EventParams eventParams = EventParams.create();
            if ("DashenPostShow".equals(map.get("event"))) {
                // The map is the tag object itself, so the renamed event stays on the WebView
                // until onWebViewPaused switches it back.
                map.put("event", "DashenPageContinueShow");
            }
            // seconds spent on the page since it was loaded
            map.put("visit_time", Integer.valueOf(Math.max((int) ((System.currentTimeMillis() - loadedTime.longValue()) / 1000), 0)));
            sendProperties(map, eventParams);
        }
    }

    public static void onWebViewPaused(WebView webView, ZssqWebData zssqWebData) {
        if (webView == null) {
            return;
        }
        // Only the event map is required here; the load time is not read.
        Map map = (Map) webView.getTag(R.id.webview_loaded_sensors_data);
        if (map == null) {
            return;
        }
        EventParams eventParams = EventParams.create();
        if ("DashenPageContinueShow".equals(map.get("event"))) {
            map.put("event", "DashenPostShow");
        }
        // visit_time is cleared, so the pause event carries no duration.
        map.put("visit_time", null);
        sendProperties(map, eventParams);
        // The stored time is reset to now, so the next resume measures seconds since this pause,
        // not since the page first loaded.
        webView.setTag(R.id.webview_loaded_time, Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * activity must be non-null whenever zssqWebData is; the cached entry for the destination id
     * is dropped only while the activity is finishing.
     */
    public static void onWebViewClosed(Activity activity, ZssqWebData zssqWebData) {
        if (zssqWebData == null) {
            return;
        }
        if (activity.isFinishing()) {
            SensorsBookInfoHelper.removeFromMemory(zssqWebData.getDestId());
        }
    }

    /**
     * Has no empty check, unlike reportMapEvent; sendProperties still returns early on a null or
     * empty map.
     */
    public static void reportMapJson(String str) {
        sendProperties(GsonHelper.fromJson(str, Map.class), null);
    }

    public static void reportOperationExposure(String str, H5BookExposureBean h5BookExposureBean) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (h5BookExposureBean == null) {
            return;
        }
        try {
            // "书籍曝光" maps to type 2 and "运营资源曝光" to type 1. Any other source keeps the bean's
            // existing type, and if that type is neither 1 nor 2, toSensorsBean returns null and
            // that null is still saved.
            if ("书籍曝光".equals(h5BookExposureBean.getRead_operation_source())) {
                h5BookExposureBean.setType(2);
            } else if ("运营资源曝光".equals(h5BookExposureBean.getRead_operation_source())) {
                h5BookExposureBean.setType(1);
            }
            // Saved to disk under str; flushPendingEvents clears the disk entries for the same
            // str.
            SensorsBookInfoHelper.saveToDisk(str, toSensorsBean(h5BookExposureBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the type the same way as reportOperationExposure but keeps the result in memory, and
     * activity beans are also tagged with category "运营资源位" and the bean's activity_category1.
     */
    public static void reportBookExposure(String str, H5BookExposureBean h5BookExposureBean) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (h5BookExposureBean == null) {
            return;
        }
        try {
            if ("书籍曝光".equals(h5BookExposureBean.getRead_operation_source())) {
                h5BookExposureBean.setType(2);
            } else if ("运营资源曝光".equals(h5BookExposureBean.getRead_operation_source())) {
                h5BookExposureBean.setType(1);
            }
            BaseSensorsExposureBean sensorsBean = toSensorsBean(h5BookExposureBean);
            if (sensorsBean instanceof SensorsActivityShowBean) {
                SensorsActivityShowBean sensorsActivityShowBean = (SensorsActivityShowBean) sensorsBean;
                sensorsActivityShowBean.setExposure_category1("运营资源位");
                sensorsActivityShowBean.setExposure_category2(h5BookExposureBean.getActivity_category1());
            }
            SensorsBookInfoHelper.saveToMemory(str, sensorsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushPendingEvents(String str) {
        // Only clears disk entries for str and sends nothing.
        SensorsBookInfoHelper.clearFromDisk(str);
    }

    public static void sendProperties(Map map, EventParams eventParams) {
        if(map == null || map.size() == 0) {
            return;
        }
        try {
            // A caller-supplied EventParams is reused, so any entries it already holds are sent
            // along with the map's entries.
            if (eventParams == null) {
                eventParams = EventParams.create();
            }
            // the "event" entry names the event, every other entry becomes a property
            String str = null;
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if ("event".equals(key)) {
                    str = (String) value;
                } else {
                    eventParams.put(key.toString(), value);
                }
            }
            // For example, {"event":"X","a":1} tracks X with property a=1, while a map with no
            // "event" entry or an empty name tracks nothing; a non-string event value throws
            // ClassCastException, which is printed and swallowed.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            SensorsEventTracker.track(str, eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 builds an activity-show bean from the activity and destination fields. Type 2 builds
     * a book-exposure bean with list, community, post and user ids plus an extra bean from the H5
     * data. Any other type gives null.
     */
    public static BaseSensorsExposureBean toSensorsBean(H5BookExposureBean h5BookExposureBean) {
        if (h5BookExposureBean == null) {
            return null;
        }
        if (h5BookExposureBean.getType() == 1) {
            return new SensorsActivityShowBean(h5BookExposureBean.getActivity_category1(), h5BookExposureBean.getDest_key(), h5BookExposureBean.getDest_name(), h5BookExposureBean.getDest_id(), h5BookExposureBean.getActivity_name(), h5BookExposureBean.getActivity_identifier()).fillBookInfoSourceBean(h5BookExposureBean.getRead_operation_source());
        }
        if (h5BookExposureBean.getType() == 2) {
            return new SensorsBookExposureBean().fillNormalBean(h5BookExposureBean.getExposure_category1(), h5BookExposureBean.getExposure_category2(), h5BookExposureBean.getExposure_category3(), h5BookExposureBean.getExposure_category4(), h5BookExposureBean.getExposure_index(), h5BookExposureBean.getExposure_ismore()).setBooklist_id(h5BookExposureBean.getBooklist_id()).setBooklist_name(h5BookExposureBean.getBooklist_name()).setCommunity_id(h5BookExposureBean.getCommunity_id()).setDashen_post_id(h5BookExposureBean.getDashen_post_id()).setZs_uid(h5BookExposureBean.getZs_uid()).setShortageSearch(false).setExtraBean(SensorsBookExtraBean.createFromH5(h5BookExposureBean)).fillBookInfoSourceBean(h5BookExposureBean.getRead_operation_source());
        }
        return null;
    }

    /**
     * Uses the same branches as toSensorsBean, wrapped in a BookInfoDecorator with the book id,
     * name and VIP, free-read and finished flags; the type-2 branch adds the raw map through
     * fillMapInfo in place of the extra bean.
     */
    public static BookInfoDecorator toBookInfoDecorator(H5BookExposureBean h5BookExposureBean) {
        if (h5BookExposureBean == null) {
            return null;
        }
        if (h5BookExposureBean.getType() == 1) {
            return new BookInfoDecorator(new SensorsActivityShowBean(h5BookExposureBean.getActivity_category1(), h5BookExposureBean.getDest_key(), h5BookExposureBean.getDest_name(), h5BookExposureBean.getDest_id(), h5BookExposureBean.getActivity_name(), h5BookExposureBean.getActivity_identifier()).fillBookInfoSourceBean(h5BookExposureBean.getRead_operation_source())).fillBookData(h5BookExposureBean.getBook_id(), h5BookExposureBean.getBook_name(), h5BookExposureBean.getIs_vip_book(), h5BookExposureBean.getIs_freeread_book(), h5BookExposureBean.getIs_finish_book());
        }
        if (h5BookExposureBean.getType() == 2) {
            return new BookInfoDecorator(new SensorsBookExposureBean().fillNormalBean(h5BookExposureBean.getExposure_category1(), h5BookExposureBean.getExposure_category2(), h5BookExposureBean.getExposure_category3(), h5BookExposureBean.getExposure_category4(), h5BookExposureBean.getExposure_index(), h5BookExposureBean.getExposure_ismore()).setBooklist_id(h5BookExposureBean.getBooklist_id()).setBooklist_name(h5BookExposureBean.getBooklist_name()).setCommunity_id(h5BookExposureBean.getCommunity_id()).setDashen_post_id(h5BookExposureBean.getDashen_post_id()).setZs_uid(h5BookExposureBean.getZs_uid()).setShortageSearch(false).fillBookInfoSourceBean(h5BookExposureBean.getRead_operation_source()).fillMapInfo(h5BookExposureBean.getMap())).fillBookData(h5BookExposureBean.getBook_id(), h5BookExposureBean.getBook_name(), h5BookExposureBean.getIs_vip_book(), h5BookExposureBean.getIs_freeread_book(), h5BookExposureBean.getIs_finish_book());
        }
        return null;
    }
}
