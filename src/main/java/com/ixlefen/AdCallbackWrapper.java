package com.ixlefen;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;

/** Hands every call on to the caller's AdCallback; with none given, calls do nothing and getters answer null. */
public class AdCallbackWrapper implements AdCallback {
    public final AdCallback callback;

    public AdCallbackWrapper(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void renderAd(TanxAdView view, AdData data) {
        if (callback != null) {
            callback.renderAd(view, data);
        }
    }

    @Override
    public void onAdClick() {
        if (callback != null) {
            callback.onAdClick();
        }
    }

    @Override
    public void onAdEvent(String key, String data) {
        if (callback != null) {
            callback.onAdEvent(key, data);
        }
    }

    @Override
    public String getScene() {
        return callback == null ? null : callback.getScene();
    }

    @Override
    public TanxAdSlot getAdSlot() {
        return callback == null ? null : callback.getAdSlot();
    }

    @Override
    public void release() {
        if (callback != null) {
            callback.release();
        }
    }

    @Override
    public String getBidId() {
        return callback == null ? null : callback.getBidId();
    }

    @Override
    public BidInfo getBidInfo() {
        return callback == null ? null : callback.getBidInfo();
    }

    @Override
    public TanxBiddingInfo getBiddingInfo() {
        return callback == null ? null : callback.getBiddingInfo();
    }

    @Override
    public void setBiddingInfo(TanxBiddingInfo info) {
        if (callback != null) {
            callback.setBiddingInfo(info);
        }
    }
}
