/*
 * Contract shared by BasicAdRenderer, LayoutAdRenderer, ListAdRenderer and VideoAdRenderer, and
 * the type AdRendererFactory returns. render takes a FrameLayout root, bindView takes click views
 * and an event listener, and setAdListener supplies an AdSession.
 */
package com.zalroro.ad.yzz.help.callback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.bean.AdItem;
import com.ad.splash.manager.AdSession;

import java.util.List;

public interface NativeAdRenderer {

    void render(FrameLayout nativeRoot, Context context, AdItem ad);

    void bindView(Context context, AdItem itemAd, View adRoot, List<View> clickViews, int position, ItemEventListener listener);

    void setAdListener(AdSession mAdManager);
}
