/*
 * Contract for drawing a TopOn NativeAd into an ATNativeAdView and reporting which views should
 * react to clicks.
 */
package com.android.zhuishushenqi.module.advert.topon;

import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;

import java.util.List;

public interface TopOnNativeAdRender {
    List<View> getClickableViews();
    void renderAd(ATNativeAdView atNativeAdView, NativeAd ad);
}
