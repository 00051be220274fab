package com.zalroro.ad.yzz.adapter;

import com.ad.bean.AdItem;

/**
 * The adapter of the information ads, with the listener of its requests and fills.
 */
public class AdAdapter {

    /** Hears the adapter's ad requests: responses, errors, fills and status changes. */
    public interface AdapterListener {
        void onStatusChanged(int code);

        void onAdResponse(AdItem adItem, String method, String code, String msg, String json);

        void onAdError(AdItem adItem, String method, String recode, String remsg, String json, String error_json);

        void onMessage(String method, String msg);

        void onAdLoaded(String method, String msg, AdItem adItem);

        void onFill(boolean fillType, boolean isAdd, String id);

        void onAdFailed(String method, String msg, AdItem adItem);
    }
}
