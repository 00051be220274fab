/*
 * Declares an ad renderer for a Tanx slot: reports its ad type, renders into a TanxAdView with a
 * listener, releases, and creates a PlayerControl.
 */
package com.ixlefen;

import android.content.Context;
import android.view.View;

import com.alimm.tanx.core.ad.view.TanxAdView;

public interface TanxAdRenderer extends TanxBidAdSlot {

    int getAdType();

    void render(TanxAdView adView, View view, AdRenderListener listener);

    void release(TanxAdView adView);

    PlayerControl createAdView(Context context);

}
