package com.zalroro.ad.detail.presenter;

import com.zalroro.ad.yzz.callback.Callback2;
import com.zalroro.ad.yzz.network.bean.request.GetAdDetLinfReq;

/**
 * The presenter of an ad's detail page.
 */
public interface AdDetailContract<V, M> extends Callback2<V, M> {

    void loadAdDetail(GetAdDetLinfReq req);
}
