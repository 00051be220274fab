package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.model.Advert;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad analytics of the self-rendered ads: their events go through AdEventTracker with the
 * advertiser's config (priority, show rate, group, price) and any error attached.
 */
public class AdAnalysisManager {

    public static void dispatchAdEvent(String bookId, int orderNum, Advert advert, int eventType, Map<String, Object> extra) {
        AdEventTracker.dispatchAdEvent(bookId, orderNum, advert instanceof AdDataSource ? (AdDataSource) advert : null,
                eventType, extra);
    }

    public static Map<String, Object> createAdExtraProperty(AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        Map<String, Object> map = AdEventTracker.buildAdvertiserMap(advertiser);
        return map == null ? new HashMap<>() : map;
    }

    /** A copy of the properties with the error's code and message. */
    public static Map<String, Object> putErrorInfo(Map<String, Object> properties, String code, String message) {
        Map<String, Object> map = properties == null ? new HashMap<>() : new HashMap<>(properties);
        map.put("err_code", code);
        map.put("err_msg", message);
        return map;
    }
}
