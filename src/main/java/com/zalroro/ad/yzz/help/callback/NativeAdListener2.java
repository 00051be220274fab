/*
 * openadsdk native-ad interaction listener fixed at construction to an ItemEventListener, an
 * AdItem and a position. General clicks, creative clicks and show events forward to the dispatcher
 * with this and the SDK's view and ad.
 */
package com.zalroro.ad.yzz.help.callback;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ad.bean.AdItem;

public final class NativeAdListener2 implements TTNativeAd.AdInteractionListener {

    public final ItemEventListener listener;
    public final AdItem item;
    public final int position;

    public NativeAdListener2(ItemEventListener listener, AdItem item,
                             int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12987, this, view, ad);
    }

    /**
     * Creative clicks arrive here rather than in onAdClicked, and forward under a separate key.
     */
    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12982, this, view, ad);
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12981, this, ad);
    }
}
