package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the ad positions: config requests and answers, shows, and the error details
 * added to an ad's event properties. The position is a number (8 is the splash).
 */
public class AdAnalytics {

    public static void reportAdConfigRequest(int position) {
        SensorsEventTracker.track("AdConfigRequest", EventParams.create().put("ad_position", position));
    }

    public static void reportAdConfigResponse(int position, boolean success) {
        SensorsEventTracker.track("AdConfigResponse", EventParams.create().put("ad_position", position)
                .put("is_success", success));
    }

    public static void reportRecordShow(int position) {
        SensorsEventTracker.track("AdRecordShow", EventParams.create().put("ad_position", position));
    }

    public static void reportAdShowSimple(int position, int adType, String adDesc) {
        SensorsEventTracker.track("AdShow", EventParams.create().put("ad_position", position)
                .put("ad_type", adType).put("ad_desc", adDesc));
    }

    /** The advertiser's id, name, app id and position id, as an ad event's extra properties. */
    public static Map<String, Object> buildAdvertiserMap(AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        Map<String, Object> map = new HashMap<>();
        if (advertiser != null) {
            map.put("advertiser_id", advertiser.advertiserId);
            map.put("advertiser_name", advertiser.advertiserName);
            map.put("advertiser_app_id", advertiser.advertiserAppId);
            map.put("show_ad_id", advertiser.showAdId);
        }
        return map;
    }

    /** Adds the error code and message to the properties (a new map for null) and returns them. */
    public static Map<String, Object> putErrorInfo(Map<String, Object> extras, String code, String message) {
        Map<String, Object> map = extras == null ? new HashMap<>() : extras;
        map.put("error_code", code);
        map.put("error_msg", message);
        return map;
    }
}
