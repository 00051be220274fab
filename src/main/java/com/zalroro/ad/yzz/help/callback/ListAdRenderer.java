/*
 * NativeAdRenderer with no fields of its own, whose three interface methods forward to the
 * dispatcher with this. It adds bindAdAtPosition for binding one ad into a root view.
 */
package com.zalroro.ad.yzz.help.callback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;
import com.ad.splash.manager.AdSession;

import java.util.List;

public final class ListAdRenderer implements NativeAdRenderer {

    @Override
    public void render(FrameLayout nativeRoot, Context context, AdItem ad) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12985, this, nativeRoot, context, ad);
    }

    @Override
    public void bindView(Context context, AdItem itemAd, View adRoot, List<View> clickViews, int position, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12986, this, context, itemAd, adRoot, clickViews, position, listener);
    }

    /**
     * Takes an int layout id but neither a position nor a click-view list, unlike bindView.
     */
    public final void bindAdAtPosition(Context context, AdItem ad, View adRoot, int adLayoutId, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12991, this, context, ad, adRoot, adLayoutId, listener);
    }

    @Override
    public void setAdListener(AdSession mAdManager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12988, this, mAdManager);
    }
}
