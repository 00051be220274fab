package com.ixlefen;

import android.view.View;

import com.android.zhuishushenqi.module.advert.NativeAd;

/**
 * Creates a native ad view inside a container of type V and binds events to it.
 */
public interface NativeAdRenderer<T extends NativeAd, V extends View> {
    View createView(V container);

    void bindView(V container, AdEventListener listener);

    void onAttach();

    void onDetach();
}
