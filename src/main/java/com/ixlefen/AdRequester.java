package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.SplashDirectAdBean;

import java.util.List;

/**
 * Ad requests of one slot for the splash screen: the slot's cached advert configurations, the
 * configuration request and the CPT/CPM direct-ad requests. The slot is the one last asked for.
 */
public class AdRequester extends BaseAdManager {
    public String position = "";

    public AdRequester(Context context) {
        super(context);
    }

    public String getPosition() {
        return position;
    }

    /** The slot's configurations cached by the shared ad manager; null when none. */
    public List<AdListBean.DataBean.AdvertsBean> getLocalAdList(String adPosition) {
        position = adPosition;
        return AdManager2.getInstance(context).getAdCache().get(adPosition);
    }

    /** The first cached configuration of the slot, or null. */
    public AdListBean.DataBean.AdvertsBean getLocalAdvert(String adPosition) {
        List<AdListBean.DataBean.AdvertsBean> list = getLocalAdList(adPosition);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void requestAdList(AdResultCallback<?> callback, String adPosition) {
        position = adPosition;
        super.requestAdList(callback, adPosition);
    }

    public void requestCptAd(AdResultCallback<SplashDirectAdBean.DataBean.AdvertsBean> callback) {
        requestCptAds(position, null, new DirectAdAnswer(callback));
    }

    public void requestCpmAd(AdResultCallback<SplashDirectAdBean.DataBean.AdvertsBean> callback) {
        requestCpmDirectAd(position, null, new DirectAdAnswer(callback));
    }

    /** Hands the first direct ad of an answer (null when it has none) to the caller. */
    public class DirectAdAnswer implements ResponseCallback<SplashDirectAdBean> {
        public final AdResultCallback<SplashDirectAdBean.DataBean.AdvertsBean> callback;

        public DirectAdAnswer(AdResultCallback<SplashDirectAdBean.DataBean.AdvertsBean> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(SplashDirectAdBean bean) {
            List<SplashDirectAdBean.DataBean.AdvertsBean> adverts = bean != null ? bean.getAdvertList() : null;
            callback.onSuccess(adverts != null && !adverts.isEmpty() ? adverts.get(0) : null, position);
        }

        @Override
        public void onFailure(ApiError error) {
            callback.onFailure(error, position);
        }
    }
}
