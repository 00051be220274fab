/*
 * Runnable the shelf path posts to PacketAdManager.handler; it passes the selected ad to
 * postAdvertEvent with isCPM true, where its adType of 2 also records a show.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;

public class ShelfAdPostRunnable implements Runnable {
    public final ShelfAdCallback callback;
    public final DirectAdBean.DataBean.AdvertsBean bean;

    public ShelfAdPostRunnable(ShelfAdCallback callback, DirectAdBean.DataBean.AdvertsBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        ShelfAdCallback outer = this.callback;
        outer.manager.postAdvertEvent(this.bean, outer.position, true);
    }
}
