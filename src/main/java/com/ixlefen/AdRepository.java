/*
 * Ad repository built on BaseAdManager that stores the app key, version and channel used for
 * requests and wraps the inherited switch and ad-list requests so that results are posted through
 * the inherited handler. setAdParams must run before loadAdList, because the stored appKey is read
 * when the request is made. getVersion and getChannel return whatever was last set, which is null
 * before the first call.
 */
package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;
import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdRepository extends BaseAdManager {
  
    public HashMap<String, List<DirectAdBean.DataBean.AdvertsBean>> adCache = new HashMap<String, List<DirectAdBean.DataBean.AdvertsBean>>();
    public String channel;
    public String version;
    public String appKey;
    public AdRepository(Context context) {
        super(context);
    }

    /**
     * 配置参数
     */
    public void setAdParams(String appKey, String version, String channel) {
        this.appKey = appKey;
        this.version = version;
        this.channel = channel;
    }

    /**
     * Both success and failure are posted to handler, so the callback runs on the handler's thread
     * rather than on the response thread; a null callback drops the result.
     */
    public void loadAdSwitch(final AdSwitchCallback callback) {
        requestAdSwitch(new ResponseCallback<AdSwitchBean>() {

            @Override
            public void onSuccess(final AdSwitchBean t) {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final ApiError error) {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(error);
                        }
                    });
                }
            }
        });
    }
    public void loadAdList(String key, AdResultCallback<ArrayList<AdListBean.DataBean.AdvertsBean>> callback) {
        requestAds(appKey, key, new AdListCallbackAdapter(this, callback, key));
    }

    /**
     * Only the config part of the response is kept, stored in AdConfigStore under the request key;
     * a null response or a missing config stores nothing.
     */
    public void cacheAdList(AdListBean data, String key) {
        if (data != null && data.getConfigBean() != null) {
            AdConfigStore.getInstance().saveConfig(key, data.getConfigBean());
        }
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getChannel() {
        return channel;
    }
}
