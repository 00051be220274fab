/*
 * Receives the adapter's seven status, response, error, message, load, fill and failure callbacks
 * for one BaseInformationAd. It forwards each one to the static v call under its own negative
 * integer, passing every argument in its declared order. The outer field is its only state and is
 * set once in the constructor, so any work for the owning ad has to reach it through this object.
 */
package com.zalroro.ad.yzz.informationad;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.AdAdapter;
import com.ad.bean.AdItem;

public final class AdapterCallbackListener implements AdAdapter.AdapterListener {

    /**
     * Final and assigned only by the constructor; a null owner is not checked here.
     */
    public final BaseInformationAd outer;

    public AdapterCallbackListener(BaseInformationAd outer) {
        this.outer = outer;
    }

    @Override
    public void onStatusChanged(int code) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13100, this, code);
    }

    @Override
    public void onAdResponse(AdItem adItem, String method, String code, String msg, String json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13099, this, adItem, method, code, msg, json);
    }

    @Override
    public void onAdError(AdItem adItem, String method, String recode, String remsg, String json, String error_json) {
        // onAdError carries both the normal json and a separate error_json, whereas onAdResponse
        // has only one json string.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13094, this, adItem, method, recode, remsg, json, error_json);
    }

    @Override
    public void onMessage(String method, String msg) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13093, this, method, msg);
    }

    @Override
    public void onAdLoaded(String method, String msg, AdItem adItem) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13096, this, method, msg, adItem);
    }

    @Override
    public void onFill(boolean fillType, boolean isAdd, String id) {
        // The two booleans and the id are passed unchanged, in that order.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13095, this, fillType, isAdd, id);
    }

    @Override
    public void onAdFailed(String method, String msg, AdItem adItem) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13090, this, method, msg, adItem);
    }
}
