/*
 * Binds ad data to Android views as a NativeAdRenderer. Every method hands this instance and its
 * arguments straight to a static call on Abeea493da710e86f057a62a687a9b222071bade0, each with its
 * own negative integer constant. This covers the interface methods bindView, render and
 * setAdListener as well as the public bindContainer and createAdContainer. The only state is a
 * weak reference to a FrameLayout.
 */
package com.zalroro.ad.yzz.help.callback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.bean.AdItem;
import com.ad.splash.manager.AdSession;
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 信息流广告数据绑定器，实现NativeAdRenderer接口，用于广点通信息流广告的数据绑定
 */
public final class NativeAdBinder implements NativeAdRenderer {
    /**
     * Held weakly, so this binder does not itself keep the container alive; it is public and never
     * set in this class, so it can be null.
     */
    public WeakReference<FrameLayout> containerRef;
    @Override
    public void bindView(Context context, AdItem item, View view, List<View> clickTriggers, int index, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12949, this, context, item, view, clickTriggers, index, listener);

    }
    /**
     * 绑定容器视图和广告数据
     *
     * @param context 上下文
     * @param item 广告数据
     * @param container 容器视图
     * @param clickViews 可点击视图列表
     * @param index 广告索引
     * @param listener 广告事件监听器
     */
    public final void bindContainer(Context context, AdItem item, FrameLayout container, List<? extends View> clickViews, int index, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12952, this, context, item, container, clickViews, index, listener);

    }

    /**
     * 获取广告容器视图
     *
     * @param context 上下文
     * @param adView 广告视图
     * @return 广告容器视图
     */
    public final NativeAdContainer createAdContainer(Context context, FrameLayout adView) {
        // The result of the l call is cast to NativeAdContainer, so any other returned type throws
        // ClassCastException here, and a null result is passed through unchanged.
        return (NativeAdContainer) Abeea493da710e86f057a62a687a9b222071bade0.l(-12950, this, context, adView);
    }

    @Override
    public void render(FrameLayout container,Context context, AdItem item) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12951, this, container, context, item);

    }

    @Override
    public void setAdListener(AdSession listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12946, this, listener);

    }

}
