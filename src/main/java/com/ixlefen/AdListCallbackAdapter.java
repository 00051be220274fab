/*
 * Bridges an ad-list response to an AdResultCallback: on success it always caches the response's
 * config through the repository, then posts an AdListDeliverTask to the repository's handler only
 * when a callback exists. A failure goes straight to the callback on the calling thread.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

public class AdListCallbackAdapter implements ResponseCallback<AdListBean> {

    public final String key;
    public final AdResultCallback callback;
    public final AdRepository repository;

    public AdListCallbackAdapter(AdRepository repository, AdResultCallback callback, String key) {
        this.repository = repository;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onSuccess(AdListBean data) {
        repository.cacheAdList(data, key);
        if (callback == null) {
            return;
        }
        repository.handler.post(new AdListDeliverTask(this, data));
    }

    @Override
    public void onFailure(ApiError error) {
        if (callback != null) {
            callback.onFailure(error, key);
        }
    }
}
