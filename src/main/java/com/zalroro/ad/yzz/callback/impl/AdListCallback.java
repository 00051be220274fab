/*
 * Receives the outcome of one ad list request on behalf of the presenter that made it. The
 * presenter, the request context, a start time and a target object are fixed at construction, so
 * each instance belongs to one request. onSuccess and onFailure from RequestCallback take untyped
 * results, while onAdLoaded and onAdListLoaded take the typed response body and item list. Each
 * body runs through the protection SDK dispatcher with this instance.
 */
package com.zalroro.ad.yzz.callback.impl;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.zalroro.ad.yzz.adrequest.cache.AdRequestContext;
import com.zalroro.ad.yzz.adrequest.cache.AdResponseBody;
import com.zalroro.ad.yzz.adrequest.cache.RequestCallback;

import java.util.List;

public final class AdListCallback implements RequestCallback
{
    public final RequestPresenter presenter;
    public final AdRequestContext requestContext;
    /**
     * Stored exactly as the caller passes it; this class assigns it no unit.
     */
    public final long startTime;
    /**
     * Opaque object kept with the request; nothing in this class reads it.
     */
    public final Object target;
    
    public AdListCallback(final RequestPresenter presenter, final AdRequestContext requestContext, final long startTime, final Object target) {
        this.presenter = presenter;
        this.requestContext = requestContext;
        this.startTime = startTime;
        this.target = target;
    }
    
    public void onAdLoaded(final AdResponseBody response) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14419, this, response);
    }
    
    @Override
    public void onFailure(final Object result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14510, this, result);
    }
    
    @Override
    public void onSuccess(final Object first, final Object second) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14509, this, first, second);
    }
    
    public void onAdListLoaded(final List<AdAdapterItem> adItems, final AdResponseBody response) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14512, this, adItems, response);
    }
}
