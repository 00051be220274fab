package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerPage;
import com.talvavan.analysis.sensors.model.SensorsActivityShowBean;

import org.json.JSONObject;

/**
 * Operation-resource statistics: shows go out as ActivityShow (through ExposureTracker), clicks as
 * ActivityClick. Float layers and activity popups are described by their page's event source.
 */
public class FloatLayerStats {
    public static String lastActivityCategory;
    public static String lastDestKey;
    public static String lastDestId;

    /** The label of a link type name; an unknown name is its own label. */
    public static String getDestName(String destKey) {
        InsideLinkType type = InsideLinkType.build(destKey);
        return type != null ? type.getLabel() : destKey;
    }

    public static String getTypeLabel(String type) {
        return getDestName(type);
    }

    public static String getTypeTrackName(String type) {
        return getDestName(type);
    }

    /** Redirect types of the focus popups carry the "c-" prefix that RedirectTypeHandler matches. */
    public static String mapRedirectType(String type) {
        if (TextUtils.isEmpty(type) || type.startsWith("c-")) {
            return type;
        }
        return "c-" + type;
    }

    public static SensorsActivityShowBean fromFloatLayer(FloatLayerBean.ActivityBean bean) {
        return new SensorsActivityShowBean(FloatLayerPage.getEventSourceByPage(bean.getFloatLayerPage()), bean.getRedirectType(),
                getDestName(bean.getRedirectType()), bean.getRedirectValue(), bean.getRedirectTitle(), bean.get_id());
    }

    public static SensorsActivityShowBean fromPopup(ActivityPopupBean.ActivityDocBean doc) {
        return new SensorsActivityShowBean(FloatLayerPage.getEventSourceByPage(doc.getFloatLayerPage()), doc.getTargetType(),
                getDestName(doc.getTargetType()), doc.getTarget(), doc.getName(), doc.get_id());
    }

    public static SensorsActivityShowBean fromLink(String category1, String category2, String identifier, InsideLink link) {
        String key = link.getType() != null ? link.getType().getName() : null;
        SensorsActivityShowBean bean = new SensorsActivityShowBean(category1, key, getDestName(key), link.getValue(), link.getLabel(), identifier);
        bean.setActivity_category2(category2);
        return bean;
    }

    public static void trackShow(int ownerHash, FloatLayerBean.ActivityBean bean) {
        if (bean != null) {
            ExposureTracker.getInstance().reportActivityShow(ownerHash, fromFloatLayer(bean));
        }
    }

    public static void trackShow(int ownerHash, ActivityPopupBean.ActivityDocBean doc) {
        if (doc != null) {
            ExposureTracker.getInstance().reportActivityShow(ownerHash, fromPopup(doc));
        }
    }

    public static void trackExposure(int ownerHash, FloatLayerBean.ActivityBean bean) {
        trackShow(ownerHash, bean);
    }

    public static void trackExposure(Activity activity, String category1, String destKey, String destId, String name, String identifier) {
        SensorsActivityShowBean bean = new SensorsActivityShowBean(category1, destKey, getDestName(destKey), destId, name, identifier);
        if (activity == null) {
            ExposureTracker.getInstance().reportActivityShowDirect(bean);
        } else {
            ExposureTracker.getInstance().reportActivityShow(activity.hashCode(), bean);
        }
    }

    /** A link exposure sent every time (no per-owner dedup); a null link sends nothing. */
    public static void reportExposure(String category1, String category2, String identifier, InsideLink link) {
        if (link != null) {
            ExposureTracker.getInstance().reportActivityShowDirect(fromLink(category1, category2, identifier, link));
        }
    }

    public static void trackExposure(String category1, String category2, String identifier, InsideLink link) {
        reportExposure(category1, category2, identifier, link);
    }

    public static void trackExposure(String category1, String category2, JSONObject extra, InsideLink link) {
        if (link == null) {
            return;
        }
        SensorsActivityShowBean bean = fromLink(category1, category2, null, link);
        EventParams params = bean.createParamBuilder();
        if (extra != null) {
            params.merge(extra);
        }
        SensorsEventTracker.track("ActivityShow", params);
        recordActivityShow(0L, bean.getActivity_category1(), bean.getDest_key(), bean.getDest_id());
    }

    public static void trackResourceExposure(String category1, String category2, String identifier, InsideLink link) {
        reportExposure(category1, category2, identifier, link);
    }

    public static void reportOperation(String category1, String category2, String identifier, InsideLink link) {
        reportExposure(category1, category2, identifier, link);
    }

    /** A link exposure sent once per owner (see ExposureTracker.reportActivityShow). */
    public static void recordExposure(int ownerHash, String category1, InsideLink link) {
        if (link != null) {
            ExposureTracker.getInstance().reportActivityShow(ownerHash, fromLink(category1, null, null, link));
        }
    }

    /** Keeps the last shown activity, the source that a following click or pay is put down to. */
    public static void recordActivityShow(long ownerId, String category1, String destKey, String destId) {
        lastActivityCategory = category1;
        lastDestKey = destKey;
        lastDestId = destId;
    }

    public static void trackClick(SensorsActivityShowBean bean) {
        SensorsEventTracker.track("ActivityClick", bean.createParamBuilder());
    }

    public static void trackClick(FloatLayerBean.ActivityBean bean) {
        if (bean != null) {
            trackClick(fromFloatLayer(bean));
        }
    }

    public static void trackClick(ActivityPopupBean.ActivityDocBean doc) {
        if (doc != null) {
            trackClick(fromPopup(doc));
        }
    }

    public static void trackClick(String category1, String destKey, String destId, String name, String identifier) {
        trackClick(new SensorsActivityShowBean(category1, destKey, getDestName(destKey), destId, name, identifier));
    }

    /** A focus-popup click: the popup id is the identifier. */
    public static void trackClick(String title, String destKey, String destId, String popupId) {
        trackClick(null, destKey, destId, title, popupId);
    }
}
