/*
 * NativeAdRenderer whose three methods forward to the dispatcher with this; unlike
 * BasicAdRenderer, it holds no AdSession field.
 */
package com.zalroro.ad.yzz.help.callback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;
import com.ad.splash.manager.AdSession;

import java.util.List;

public final class VideoAdRenderer implements NativeAdRenderer {

    @Override
    public void render(FrameLayout nativeRoot, Context context, AdItem ad) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12960, this, nativeRoot, context, ad);
    }

    @Override
    public void bindView(Context context, AdItem itemAd, View adRoot, List<View> clickViews, int position, ItemEventListener listener) {
        // Receives the click views as a List and the item position, both passed on unchanged with
        // the event listener.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12957, this, context, itemAd, adRoot, clickViews, position, listener);
    }

    @Override
    public void setAdListener(AdSession mAdManager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12959, this, mAdManager);
    }
}
