/*
 * Callback2 implementation that holds a manager, another Callback2, a context, a page controller,
 * an index and an activity, all assigned once in the constructor. Each callback method forwards
 * this under its own index. onSuccess and onError also forward their single argument, and onClose
 * forwards null in its place. The held objects reach the runtime only through the receiver.
 */
package com.zalroro.ad.yzz.cashhongbao;

import android.app.Activity;
import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.model.AdSettings2;

public final class CashHongbaoAdCallback implements CashHongBaoView.Callback2 {
    public final CashHongbaoManager manager;
    public final CashHongBaoView.Callback2 callback;
    public final Context context;
    public final AdPageController pageController;
    /**
     * Stored as given; the constructor applies no range check.
     */
    public final int index;
    public final Activity activity;

    public CashHongbaoAdCallback(CashHongbaoManager cashHongbaoManager, CashHongBaoView.Callback2 callback2, Context context, AdPageController adPageController, int i, Activity activity) {
        this.manager = cashHongbaoManager;
        this.callback = callback2;
        this.context = context;
        this.pageController = adPageController;
        this.index = i;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdSettings2.ScreenConfig screenConfig) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14382, this, screenConfig);
    }

    @Override
    public void onError(AdSettings2 adSettings2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14381, this, adSettings2);
    }

    @Override
    public void onClose() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15315, this, null);
    }
}
