package com.ixlefen;

import android.view.View;

import com.android.zhuishushenqi.module.advert.NativeAd;

/**
 * Creates a native ad view inside a container of type V and binds its close control to it.
 */
public interface NativeAdRenderer<T extends NativeAd, V extends View> {
    View createAdView(V container);

    void bindCloseListener(V container, AdCloseListener listener);

    void onAttach();

    void onDetach();
}
