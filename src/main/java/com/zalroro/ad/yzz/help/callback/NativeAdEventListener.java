/*
 * Receives NativeADEventListener callbacks for one NativeUnifiedADData and carries the
 * ItemEventListener, AdItem and index it was built with, so the handler can tell which list item
 * an event belongs to. Each callback forwards this, plus the error or null, to a static v call
 * with its own negative constant.
 */
package com.zalroro.ad.yzz.help.callback;

import com.ad.bean.AdItem;
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

/** 广点通广告事件监听器，用于处理广点通广告的各种事件回调 */
public final class NativeAdEventListener implements NativeADEventListener {
    /**
     * All four fields are final and set once in the constructor; the forwarded calls reach them
     * only through this.
     */
    public final ItemEventListener listener; // 项目事件监听器
    public final AdItem item; // 广告项目
    public final int index; // 广告索引
    public final NativeUnifiedADData data; // 广点通广告数据

    /**
     * 构造函数，初始化广点通广告事件监听器
     *
     * @param listener 项目事件监听器
     * @param item 广告项目
     * @param index 广告索引
     * @param data 广点通广告数据
     */
    public NativeAdEventListener(ItemEventListener listener, AdItem item, int index, NativeUnifiedADData data) {
        this.listener = listener;
        this.item = item;
        this.index = index;
        this.data = data;
    }

    @Override
    public void onADClicked() {
        // The three no-argument callbacks pass null as the extra argument, matching the
        // two-argument call shape that onADError uses for its error.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12954, this, null);

    }

    @Override
    public void onADError(AdError error) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12953, this, error);

    }

    @Override
    public void onADExposed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12956, this, null);

    }

    @Override
    public void onADStatusChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12955, this, null);

    }
}
