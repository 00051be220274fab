/*
 * Runnable that the list path posts to PacketAdManager.handler, so postAdvertEvent runs on that
 * handler's thread with the chosen ad, the callback's position and isCPM false.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;

public class ListAdPostRunnable implements Runnable {
    public final ListAdCallback callback;
    public final DirectAdBean.DataBean.AdvertsBean bean;

    public ListAdPostRunnable(ListAdCallback callback, DirectAdBean.DataBean.AdvertsBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        ListAdCallback outer = this.callback;
        outer.manager.postAdvertEvent(this.bean, outer.position, false);
    }
}
