/*
 * Receives the AdResponse2 result of an upRpNumbers request for one list entry. Besides its
 * presenter, it keeps the entry's position and AdItem, both fixed at construction, so an instance
 * serves exactly one item. Each handler body runs through the protection SDK dispatcher.
 */
package com.zalroro.ad.yzz.callback.impl;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.ResponseCallback;
import com.ad.bean.AdItem;
import com.zalroro.ad.yzz.network.model.AdResponse2;

public final class UpRpNumbersCallback implements ResponseCallback
{
    public final RequestPresenter presenter;
    /**
     * Stored as the caller gives it; nothing in this class checks it against a list size.
     */
    public final int position;
    public final AdItem item;
    
    public UpRpNumbersCallback(final RequestPresenter presenter, final int position, final AdItem item) {
        this.presenter = presenter;
        this.position = position;
        this.item = item;
    }
    
    public void onRequestSuccess(final AdResponse2 response) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14508, this, response);
    }
    
    @Override
    public void onResult(final Object result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14507, this, result);
    }
    
    @Override
    public void onFailure(final String msg, final String throwable) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14502, this, msg, throwable);
    }
}
