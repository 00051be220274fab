package com.ixlefen;

import com.alimm.tanx.core.request.TanxAdSlot;

/**
 * A Tanx request loader: asks for the ads of a slot, with a timeout.
 */
public interface TanxRequestLoader {
    void load(TanxAdSlot adSlot, AdContract.AdRequestCallback callback, long timeMillis);
}
