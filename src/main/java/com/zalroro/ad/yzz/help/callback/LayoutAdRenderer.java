/*
 * NativeAdRenderer whose render, bindView and setAdListener forward to the dispatcher with this.
 * It adds bindAdWithLayout, which binds an ad into a FrameLayout given an int layout id. It keeps
 * no fields, so the AdSession given to setAdListener is not held in Java.
 */
package com.zalroro.ad.yzz.help.callback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;
import com.ad.splash.manager.AdSession;

import java.util.List;

public final class LayoutAdRenderer implements NativeAdRenderer {

    @Override
    public void render(FrameLayout nativeRoot, Context context, AdItem ad) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12944, this, nativeRoot, context, ad);
    }

    @Override
    public void bindView(Context context, AdItem itemAd, View adRoot, List<View> clickViews, int position, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12942, this, context, itemAd, adRoot, clickViews, position, listener);
    }

    /**
     * Accepts a List of any View subtype, wider than bindView's List<View>, and a FrameLayout root
     * rather than a plain View.
     */
    public final void bindAdWithLayout(Context context, AdItem ad, FrameLayout adRoot, List<? extends View> clickViews, int adLayoutId, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12941, this, context, ad, adRoot, clickViews, adLayoutId, listener);
    }

    @Override
    public void setAdListener(AdSession mAdManager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12943, this, mAdManager);
    }
}
