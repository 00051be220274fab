/*
 * Ad loader contract adding one request method that takes a flag, slot, callback and millisecond
 * time value.
 */
package com.ixlefen;

import com.alimm.tanx.core.request.TanxAdSlot;

public interface TanxAdLoader extends TanxRequestLoader {
    void loadAd(boolean flag, TanxAdSlot adSlot, AdContract.AdRequestCallback callback, long timeMillis);
}
