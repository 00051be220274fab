package com.ixlefen;

import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

/**
 * Sends a Tanx ad request. The ad service isn't part of this build: every request answers "no ad"
 * through the callback.
 */
public class TanxAdRequester {
    public static final int NO_AD = -1;

    public void request(TanxAdSlot adSlot, AdContract.AdRequestCallback<?> callback, long startLoadTime) {
        if (callback != null) {
            callback.onError(new TanxError(NO_AD, "no ad"));
        }
    }
}
