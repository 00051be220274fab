package com.ixlefen;

import com.alimm.tanx.core.ad.view.TanxAdView;

/**
 * Base of the ad listeners, typed by the ad they report on.
 */
public interface AdData<T> {
    void onAdShow(T ad);

    void onAdClicked(TanxAdView view, T ad);
}
