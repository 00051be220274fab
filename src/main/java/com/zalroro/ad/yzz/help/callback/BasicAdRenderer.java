/*
 * NativeAdRenderer that renders into a FrameLayout and binds click views, and owns its own
 * AdSession from construction. render, bindView and setAdListener each forward to the dispatcher
 * with this.
 */
package com.zalroro.ad.yzz.help.callback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;
import com.ad.splash.manager.AdSession;

import java.util.List;

public final class BasicAdRenderer implements NativeAdRenderer {

    /**
     * Created together with the renderer, so it is non-null before setAdListener is ever called.
     */
    public AdSession mAdManager = new AdSession();

    @Override
    public void render(FrameLayout nativeRoot, Context context, AdItem ad) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12971, this, nativeRoot, context, ad);
    }

    @Override
    public void bindView(Context context, AdItem itemAd, View adRoot, List<View> clickViews, int position, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12972, this, context, itemAd, adRoot, clickViews, position, listener);
    }

    @Override
    public void setAdListener(AdSession mAdManager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12966, this, mAdManager);
    }
}
