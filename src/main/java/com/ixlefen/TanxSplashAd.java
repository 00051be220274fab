package com.ixlefen;

import android.view.View;

import com.alimm.tanx.core.request.TanxError;

/**
 * A loaded splash ad of the Tanx SDK: its view and the listener of what happens on it.
 */
public interface TanxSplashAd extends AdViewProvider, TanxBidAdSlot {
    View getAdView();

    void setInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onShowError(TanxError error);

        void onAdShow();

        void onAdClicked();

        void onAdShake();

        void onAdClosed();

        void onAdFinish();
    }
}
