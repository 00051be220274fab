/*
 * Runnable posted by AdListCallbackAdapter that hands the adverts list, or null when the response
 * itself was null, to the adapter's callback along with the request key; it is only posted when
 * that callback is non-null.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

public class AdListDeliverTask implements Runnable {

    public final AdListCallbackAdapter adapter;

    public final AdListBean adList;

    public AdListDeliverTask(AdListCallbackAdapter adapter, AdListBean adList) {
        this.adapter = adapter;
        this.adList = adList;
    }

    @Override
    public void run() {
        if (adList != null) {
            adapter.callback.onSuccess(adList.getAdvertsList(), adapter.key);
        } else {
            adapter.callback.onSuccess(null, adapter.key);
        }

    }
}
